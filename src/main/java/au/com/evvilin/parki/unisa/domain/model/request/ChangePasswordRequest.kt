/*
 * Carries an email with the old and new passwords for a password change. When writing, Jackson
 * leaves out null fields, and when reading, it ignores unknown fields.
 */
package au.com.evvilin.parki.unisa.domain.model.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class ChangePasswordRequest(var email: String? = null,
                                 var oldPassword: String? = null,
                                 var newPassword: String? = null
) : Serializable
