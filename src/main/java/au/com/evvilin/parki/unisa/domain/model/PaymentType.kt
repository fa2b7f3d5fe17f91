/*
 * Enumerates payment kinds; Serializable, so values can pass through writeSerializable in Parcels.
 */
package au.com.evvilin.parki.unisa.domain.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
enum class PaymentType: Serializable
{
    Purchase, Auth, Complete, Refund, Validate, Staff, Cash, CashComplete, CashAuth
}
