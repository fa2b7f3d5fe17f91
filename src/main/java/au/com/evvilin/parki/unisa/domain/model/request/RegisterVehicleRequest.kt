/*
 * Request body for registering a vehicle, which Jackson reads from and writes to JSON.
 */
package au.com.evvilin.parki.unisa.domain.model.request

import au.com.evvilin.parki.unisa.domain.model.VehicleType

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonInclude

import java.io.Serializable

/**
 * Unknown keys are ignored on read, and null fields are left out on write.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
data class RegisterVehicleRequest(
    var registration: String? = null,
    var state: String? = null,
    var country: String? = null,
    var vehicleType: VehicleType? = null,
) : Serializable
