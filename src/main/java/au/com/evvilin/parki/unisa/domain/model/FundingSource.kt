package au.com.evvilin.parki.unisa.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A stored card as the server lists it: only the masked number travels, expiryDate is a
 * "yyyy-MM-dd" string and cardType a name such as "VISA" or "MASTERCARD".
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class FundingSource(
    @param:JsonProperty("obfuscatedCardNumber") var obfuscatedCardNumber: String?,
    @param:JsonProperty("expiryDate") var expiryDate: String?,
    @param:JsonProperty("cardType") var cardType: String?
) : Model, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // All three fields are strings, which carry their own null marker.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(obfuscatedCardNumber)
        out.writeString(expiryDate)
        out.writeString(cardType)
    }

    class Creator : Parcelable.Creator<FundingSource> {
        override fun createFromParcel(parcel: Parcel): FundingSource {
            // Same order as writeToParcel: card number, expiry, card type. Swapping lines here
            // silently swaps the fields.
            return FundingSource(
                parcel.readString(),
                parcel.readString(),
                parcel.readString()
            )
        }

        override fun newArray(size: Int): Array<FundingSource?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FundingSource> = Creator()
    }
}
