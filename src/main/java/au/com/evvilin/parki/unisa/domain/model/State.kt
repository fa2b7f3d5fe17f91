package au.com.evvilin.parki.unisa.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * One entry of the server's country state list; the screens show and match it by stateName.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class State(
    @param:JsonProperty("stateName") var stateName: String?
) : Model, Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    // writeString carries null on its own, so no presence flag is needed.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(stateName)
    }

    class Creator : Parcelable.Creator<State> {
        override fun createFromParcel(parcel: Parcel): State {
            // Reads back the single string written by writeToParcel; null stays null.
            return State(parcel.readString())
        }

        override fun newArray(size: Int): Array<State?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * Android finds CREATOR by reflection, so it must stay a static field.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<State> = Creator()
    }
}
