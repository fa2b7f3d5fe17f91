package au.com.evvilin.parki.unisa.domain.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize

/**
 * Explicit JSON names are used throughout. This matters for isStandardRate: without a name,
 * Jackson's bean rules would map its "is" getter to the key standardRate. Every field is nullable,
 * and the object can be passed in a Bundle through Parcelable.
 */
@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class FindZoneResponse constructor(
    @JsonProperty("zone")
    val zone: Zone?,
    @JsonProperty("calculateMinimumPayDuration")
    var calculateMinimumPayDuration: Int?,
    @JsonProperty("calculateMaximumPayDuration")
    var calculateMaximumPayDuration: Int?,
    @JsonProperty("calculateOpenTimes")
    var calculateOpenTimes: List<OpenTime>?,
    @JsonProperty("calculateLocationCentre")
    var calculateLocationCentre: ParkiLocation?,
    @JsonProperty("calculateAvailableBays")
    var calculateAvailableBays: Int?,
    @JsonProperty("isStandardRate")
    var isStandardRate: Boolean?
) : Model, Parcelable
