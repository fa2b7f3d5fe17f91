package au.com.evvilin.parki.unisa.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The country a vehicle or customer belongs to, named like State's stateName. Jackson cannot write
 * a bean without properties, so the one name field also keeps a Country serialisable.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class Country(
    @param:JsonProperty("countryName") var countryName: String?
) : Model, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // writeString carries null on its own, so no presence flag is needed.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(countryName)
    }

    class Creator : Parcelable.Creator<Country> {
        override fun createFromParcel(parcel: Parcel): Country {
            // Reads the one string written by writeToParcel; a null written there comes back as
            // null.
            return Country(parcel.readString())
        }

        override fun newArray(size: Int): Array<Country?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Country> = Creator()
    }
}
