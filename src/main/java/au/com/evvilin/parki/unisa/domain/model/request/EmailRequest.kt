/*
 * Wraps a single optional email address. When Jackson serializes a null email, the field is
 * omitted, so the JSON becomes an empty object.
 */
package au.com.evvilin.parki.unisa.domain.model.request

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import java.io.Serializable

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class EmailRequest(var email: String? = null
) : Serializable
