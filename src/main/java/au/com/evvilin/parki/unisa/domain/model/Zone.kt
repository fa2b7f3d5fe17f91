/*
 * Describes a parking zone decoded from JSON by Jackson, with every field nullable, and makes it
 * passable between Android components as a Parcelable. Unknown JSON keys are dropped instead of
 * failing the decode. writeToParcel and CREATOR.createFromParcel must walk the fields in exactly
 * the same order. Each nullable number or boolean is preceded by a 1/0 presence marker, while
 * strings and the two ParkiLocation corners are written directly and may come back null.
 */
package au.com.evvilin.parki.unisa.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
open class Zone(
        @JsonProperty("id") val id: Long?,
        @JsonProperty("version") var version: Long?,
        @JsonProperty("zoneId") var zoneId: String?,
        @JsonProperty("zoneReference") var zoneReference: String?,
        @JsonProperty("streetName") var streetName: String?,
        @JsonProperty("northEast") var northEast: ParkiLocation?,
        @JsonProperty("southWest") var southWest: ParkiLocation?,
        @JsonProperty("numberOfBays") var numberOfBays: Int?,
        @JsonProperty("baysInUse") var baysInUse: Int?,
        @JsonProperty("ticketExitGracePeriod") var ticketExitGracePeriod: Int?,
        @JsonProperty("ticketEntryGracePeriod") var ticketEntryGracePeriod: Int?,
        @JsonProperty("archived") var archived: Boolean?,
        @JsonProperty("allowReservations") var allowReservations: Boolean?,
        @JsonProperty("allowMultiDayReservations") var allowMultiDayReservations: Boolean?,
        @JsonProperty("carparkImage") var carparkImage: String?
) : Model, Parcelable {

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Zone> = object : Parcelable.Creator<Zone> {
            // Reads each field in the order writeToParcel wrote it. A presence marker of 0 yields
            // null and skips the value read, so a null numberOfBays takes one int while 42 takes
            // two ints, 1 then 42.
            override fun createFromParcel(source: Parcel): Zone = Zone(
                    id = if (source.readInt() == 0) null else source.readLong(),
                    version = if (source.readInt() == 0) null else source.readLong(),
                    zoneId = source.readString(),
                    zoneReference = source.readString(),
                    streetName = source.readString(),
                    northEast = source.readParcelable(Zone::class.java.classLoader),
                    southWest = source.readParcelable(Zone::class.java.classLoader),
                    numberOfBays = if (source.readInt() == 0) null else source.readInt(),
                    baysInUse = if (source.readInt() == 0) null else source.readInt(),
                    ticketExitGracePeriod = if (source.readInt() == 0) null else source.readInt(),
                    ticketEntryGracePeriod = if (source.readInt() == 0) null else source.readInt(),
                    archived = if (source.readInt() == 0) null else source.readInt() != 0,
                    allowReservations = if (source.readInt() == 0) null else source.readInt() != 0,
                    allowMultiDayReservations = if (source.readInt() == 0) null else source.readInt() != 0,
                    carparkImage = source.readString()
            )

            override fun newArray(size: Int): Array<Zone?> {
                return arrayOfNulls(size)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // id is a val, so after the null check it can be passed directly. The var fields below use
        // !! because the compiler does not smart-cast mutable properties.
        if (id == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(id)
        }
        if (version == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeLong(version!!)
        }
        dest.writeString(zoneId)
        dest.writeString(zoneReference)
        dest.writeString(streetName)
        // The flags are passed on so each nested ParkiLocation is written with the same options.
        // On the reading side, readParcelable uses this class's class loader to find that type.
        dest.writeParcelable(northEast, flags)
        dest.writeParcelable(southWest, flags)

        if (numberOfBays == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(numberOfBays!!)
        }
        if (baysInUse == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(baysInUse!!)
        }
        if (ticketExitGracePeriod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ticketExitGracePeriod!!)
        }
        if (ticketEntryGracePeriod == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(ticketEntryGracePeriod!!)
        }
        if (archived == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            // The boolean itself becomes a second int, so a non-null false is written as 1 then 0
            // and reads back as false, unlike null, which is a single 0.
            dest.writeInt(if (archived!!) 1 else 0)
        }
        if (allowReservations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allowReservations!!) 1 else 0)
        }
        if (allowMultiDayReservations == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(if (allowMultiDayReservations!!) 1 else 0)
        }
        // carparkImage comes last on both sides. A new field needs its write and its read inserted
        // at the same position, or every later field is misread.
        dest.writeString(carparkImage)
    }
}
