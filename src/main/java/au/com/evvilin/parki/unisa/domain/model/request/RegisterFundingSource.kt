/*
 * Carries card details for registering a funding source, all as optional strings. Jackson skips
 * unknown properties on read and omits any null field on write, so only the supplied values are
 * sent.
 */
package au.com.evvilin.parki.unisa.domain.model.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class RegisterFundingSource (var cardType: String? = null,
                                  var securityCode: String? = null,
                                  var cardNumber: String? = null,
                                  var expiryDate: String? = null,
                                  var cardholder: String? = null) : Serializable
