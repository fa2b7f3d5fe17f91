/*
 * The kinds of ticket a Ticket can hold; Ticket parcels them by constant name.
 */
package au.com.evvilin.parki.unisa.domain.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
enum class TicketType : Serializable {
    PREPAID,
    POSTPAID,
    TOPUP,
    RESERVED,
    SESSION,
    PURCHASE
}
