package au.com.evvilin.parki.unisa.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A point as latitude and longitude; it goes out in TicketRequest as {"lat": .., "lng": ..} and
 * comes back in Ticket, Zone and FindZoneResponse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class ParkiLocation(
    @param:JsonProperty("lat") var lat: Double?,
    @param:JsonProperty("lng") var lng: Double?
) : Model, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // Each coordinate is preceded by a presence flag (0 = null, 1 = present), because writeDouble
    // cannot carry null.
    override fun writeToParcel(out: Parcel, flags: Int) {
        if (lat == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // lat is a var, so Kotlin cannot smart-cast it after the null check. The !! holds
            // because this object is only read here.
            out.writeDouble(lat!!)
        }
        if (lng == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(lng!!)
        }
    }

    class Creator : Parcelable.Creator<ParkiLocation> {
        // Reads in the same order as writeToParcel: flag and lat, then flag and lng.
        override fun createFromParcel(parcel: Parcel): ParkiLocation {
            return ParkiLocation(
                if (parcel.readInt() == 0) null else parcel.readDouble(),
                if (parcel.readInt() == 0) null else parcel.readDouble()
            )
        }

        override fun newArray(size: Int): Array<ParkiLocation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ParkiLocation> = Creator()
    }
}
