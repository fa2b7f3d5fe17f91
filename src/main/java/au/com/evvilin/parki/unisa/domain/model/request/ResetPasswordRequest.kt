/*
 * Request body for a password reset that carries an email and a mobile number, either of which may
 * be null and is then left out of JSON output.
 */
package au.com.evvilin.parki.unisa.domain.model.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ResetPasswordRequest(
    var email: String? = null,
    var mobile: String? = null
) : Serializable
