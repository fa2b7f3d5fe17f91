/*
 * Holds a vehicle record that Jackson fills from JSON through the annotated constructor and that
 * travels inside a Ticket's parcel. writeToParcel and the nested Creator must keep the same field
 * order, because Ticket writes a vehicle inline and reads it back through Vehicle.CREATOR
 * directly. As a data class, its equality, hashing and copies use all ten constructor properties.
 */
package au.com.evvilin.parki.unisa.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class Vehicle(@param:JsonProperty("id") val id: Long?,
                   @param:JsonProperty("version") var version: Long?,
                   @param:JsonProperty("registration") var registration: String?,
                   @param:JsonProperty("state") var state: String?,
                   @param:JsonProperty("country") var country: String?,
                   @param:JsonProperty("archived") var archived: Boolean?,
                   @param:JsonProperty("active") var active: Boolean?,
                   @param:JsonProperty("newCountry") var newCountry: Country?,
                   @param:JsonProperty("newState") var newState: State?,
                   @param:JsonProperty("vehicleType") var vehicleType: VehicleType?) : Model, Parcelable {

    override fun describeContents(): Int {
        return 0
    }


    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        // id is a val, so it smart-casts without !!, while the var fields below need !! after
        // their null check.
        if (id == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        if (version == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(version!!)
        }
        // Plain strings carry Parcel's own null marker, so they skip the presence flag.
        out.writeString(registration)
        out.writeString(state)
        out.writeString(country)
        if (archived == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The flag is followed by 1 or 0, so true writes 1, 1 and false writes 1, 0.
            out.writeInt(if (archived!!) 1 else 0)
        }
        if (active == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (active!!) 1 else 0)
        }
        // These two carry a class name and are read back with Vehicle's class loader.
        out.writeParcelable(newCountry, flags)
        out.writeParcelable(newState, flags)
        if (vehicleType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The type is stored by name, and VehicleType.valueOf on read throws if that name is
            // no longer a constant.
            out.writeString(vehicleType!!.name)
        }
    }

    class Creator : Parcelable.Creator<Vehicle> {
        override fun createFromParcel(parcel: Parcel): Vehicle {
            // Reads in exactly the order writeToParcel wrote; Ticket's creator calls this right
            // after the vehicle presence flag, so any change here shifts every Ticket field read
            // after it.
            return Vehicle(if (parcel.readInt() == 0)
                null
            else
                parcel.readLong(),
                    if (parcel.readInt() == 0)
                        null
                    else
                        parcel.readLong(),
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readString(),
                    if (parcel.readInt() == 0)
                        null
                    else
                        parcel.readInt() != 0,
                    if (parcel.readInt() == 0)
                        null
                    else
                        parcel.readInt() != 0,
                    parcel.readParcelable<Country>(Vehicle::class.java.classLoader),
                    parcel.readParcelable<State>(Vehicle::class.java.classLoader),
                    if (parcel.readInt() == 0)
                        null
                    else
                        VehicleType.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<Vehicle?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<Vehicle> = Creator()
    }
}
