package au.com.evvilin.parki.unisa.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The signed-in customer, as the server sends it inside Profile and takes it back on update.
 * vehicles defaults to null so a customer can be built for an update without its vehicle list; id
 * has no default, so Kotlin makes no no-argument constructor and Jackson keeps using this one.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class Customer(
    @param:JsonProperty("id") val id: Long?,
    @param:JsonProperty("email") var email: String?,
    @param:JsonProperty("mobile") var mobile: String?,
    @param:JsonProperty("givenName") var givenName: String?,
    @param:JsonProperty("familyName") var familyName: String?,
    @param:JsonProperty("state") var state: String?,
    @param:JsonProperty("citySuburb") var citySuburb: String?,
    @param:JsonProperty("countryCode") var countryCode: String?,
    @param:JsonProperty("country") var country: String?,
    @param:JsonProperty("encodedPublicKey") var encodedPublicKey: String?,
    @param:JsonProperty("deviceType") var deviceType: String?,
    @param:JsonProperty("address1") var address1: String?,
    @param:JsonProperty("address2") var address2: String?,
    @param:JsonProperty("pushId") var pushId: String?,
    @param:JsonProperty("zipCode") var zipCode: String?,
    @param:JsonProperty("password") var password: String?,
    @param:JsonProperty("token") var token: String?,
    @param:JsonProperty("securityRole") var securityRole: String?,
    @param:JsonProperty("passKey") var passKey: String?,
    @param:JsonProperty("photoData") var photoData: String?,
    @param:JsonProperty("vehicles") var vehicles: List<Vehicle>? = null
) : Model, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Order here is the wire format read by Creator; adding, removing or reordering a field means
     * changing both sides together.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // Presence flag (0 = null, 1 = present) because writeLong cannot carry null.
        if (id == null) {
            // The flag comes before the value, and Creator reads it first to decide whether a long
            // follows.
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(id)
        }
        // Strings carry their own null marker, so they skip the flag.
        out.writeString(email)
        out.writeString(mobile)
        out.writeString(givenName)
        out.writeString(familyName)
        out.writeString(state)
        out.writeString(citySuburb)
        out.writeString(countryCode)
        out.writeString(country)
        out.writeString(encodedPublicKey)
        out.writeString(deviceType)
        out.writeString(address1)
        out.writeString(address2)
        out.writeString(pushId)
        out.writeString(zipCode)
        out.writeString(password)
        out.writeString(token)
        out.writeString(securityRole)
        out.writeString(passKey)
        out.writeString(photoData)

        // Copied to a local because vehicles is a var; Kotlin will only smart-cast the stable
        // local to non-null.
        val vehicles = this.vehicles
        // A flag of 0 marks a null list, so null and an empty list stay distinct, as in Profile.
        if (vehicles == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count goes before the items so Creator knows how many to read and can size its
            // list.
            out.writeInt(vehicles.size)
            for (vehicle in vehicles) {
                // writeParcelable also writes the class name, which readParcelable needs along
                // with a class loader on the other side.
                out.writeParcelable(vehicle, flags)
            }
        }
    }

    class Creator : Parcelable.Creator<Customer> {
        // Constructor arguments are evaluated left to right, which keeps the reads in the same
        // order as the writes.
        override fun createFromParcel(parcel: Parcel): Customer {
            return Customer(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else {
                    // A list of size 0 comes back empty rather than null, because its flag is 1.
                    val count = parcel.readInt()
                    ArrayList<Vehicle>(count).apply {
                        for (i in 0 until count) {
                            // The class loader lets readParcelable find the app's Vehicle class.
                            add(parcel.readParcelable<Vehicle>(Customer::class.java.classLoader)!!)
                        }
                    }
                }
            )
        }

        override fun newArray(size: Int): Array<Customer?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Customer> = Creator()
    }
}
