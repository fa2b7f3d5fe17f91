/*
 * Carries an optional username and password as a Java-serializable value object.
 */
package au.com.evvilin.parki.unisa.domain.model.request

import java.io.Serializable

data class AuthenticationCredentials(var username: String? = null,
                                     var password: String? = null) : Serializable
