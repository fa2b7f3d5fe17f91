/*
 * Holds the opening hours of a place as a display text plus three optional times of day: prepaid,
 * open and close. Jackson fills it from JSON and skips unknown keys, and the class can be passed
 * between Android components as a Parcelable. writeToParcel and Creator.createFromParcel must
 * handle the four fields in the same order. Each time is written as a Java-serialized object.
 */
package au.com.evvilin.parki.unisa.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import org.joda.time.LocalTime

@JsonIgnoreProperties(ignoreUnknown = true)
open class OpenTime(
    @param:JsonProperty("displayText")
    var displayText: String?,
    @param:JsonProperty("prepaid")
    var prepaid: LocalTime?,
    @param:JsonProperty("open")
    var open: LocalTime?,
    @param:JsonProperty("close")
    var close: LocalTime?
) : Model, Parcelable
{
    // The field order here (text, prepaid, open, close) must stay in step with createFromParcel. A
    // null time is written as a null serializable and read back as null.
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(displayText)
        out.writeSerializable(prepaid)
        out.writeSerializable(open)
        out.writeSerializable(close)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<OpenTime> {
        override fun createFromParcel(parcel: Parcel): OpenTime {
            return OpenTime(
                parcel.readString(),
                parcel.readSerializable() as LocalTime?,
                parcel.readSerializable() as LocalTime?,
                parcel.readSerializable() as LocalTime?
                )
        }

        override fun newArray(size: Int): Array<OpenTime?> {
            return arrayOfNulls(size)
        }
    }

    companion object
    {
        // Android looks up Parcelable readers through a static CREATOR field, and @JvmField
        // exposes it as one.
        @JvmField val CREATOR: Parcelable.Creator<OpenTime> = Creator()
    }
}
