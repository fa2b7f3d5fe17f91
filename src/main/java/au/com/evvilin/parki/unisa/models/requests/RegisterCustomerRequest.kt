/*
 * Holds a customer registration request as a Jackson-mapped, Serializable data class covering
 * login details, an address (as plain strings and as Country and State objects), payment card
 * details and an organisation id. Every property is nullable and defaults to null, so partial JSON
 * still deserializes.
 */
package au.com.evvilin.parki.unisa.models.requests

import au.com.evvilin.parki.unisa.domain.model.Country
import au.com.evvilin.parki.unisa.domain.model.State
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude
import java.io.Serializable

/**
 * Unknown JSON properties are skipped rather than failing deserialization, and null properties are
 * omitted when this object is written as JSON.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class RegisterCustomerRequest  (

    var email:          String? = null,
    var givenName:      String? = null,
    var familyName:     String? = null,
    var mobile:         String? = null,
    var customerCountry: String? = null,
    var password:       String? = null,

    var address1:       String? = null,
    var address2:       String? = null,
    var zipCode:        String? = null,
    var citySuburb:     String? = null,
    var customerState:  String? = null,
    var registration:   String? = null,
    var state:          String? = null,
    var country:        String? = null,
    var newCountry:     Country? = null,
    var newState:       State? = null,

    var cardType:       String? = null,
    var securityCode:   String? = null,
    var cardNumber:     String? = null,
    var expiryDate:     String? = null,
    var cardholder:     String? = null,
    var orgId:          Long?   = null

) : Serializable
