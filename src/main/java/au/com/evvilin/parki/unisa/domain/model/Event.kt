/*
 * Event record that Jackson decodes from the API and that is passed between Android components as
 * a Parcelable. Every field is nullable, so a missing key leaves null. The date is a Joda
 * LocalDate. Only id is read-only.
 */
package au.com.evvilin.parki.unisa.domain.model

import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import kotlinx.parcelize.Parcelize
import org.joda.time.LocalDate

@Parcelize
@JsonIgnoreProperties(ignoreUnknown = true)
class Event constructor(
    @JsonProperty("id")
    val id: Long?,
    @JsonProperty("version")
    var version: Long?,
    @JsonProperty("archived")
    var archived: Boolean?,
    @JsonProperty("name")
    var name: String?,
    @JsonProperty("date")
    var date: LocalDate?,
    @JsonProperty("eventZones")
    var eventZones: List<Zone>?
) : Model, Parcelable
