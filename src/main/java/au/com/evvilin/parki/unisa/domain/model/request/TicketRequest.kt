/*
 * Request body that bundles a time, zone, vehicle, location, duration and ticket id, all as
 * nullable fields.
 */
package au.com.evvilin.parki.unisa.domain.model.request

import au.com.evvilin.parki.unisa.domain.model.ParkiLocation

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

import java.io.Serializable

/**
 * Every field defaults to null, so any subset can be sent; unknown keys are ignored on read and
 * null fields are dropped on write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class TicketRequest(
    var currentTime: String? = null,
    var zoneId: Long? = null,
    var vehicleId: Long? = null,
    var location: ParkiLocation? = null,
    var duration: Int? = null,
    var ticketId: Long? = null
) : Serializable
