/*
 * Describes a parking reservation. It holds the vehicle, the funding source, the zone, the
 * reserve, start and end times, the duration, the QR code data and the amount with its currency
 * and surcharge. Jackson fills it from JSON and ignores unknown keys. writeToParcel and
 * Creator.createFromParcel form one byte layout: each nullable Long and the vehicle get a 0/1
 * presence flag, while the other fields rely on the Parcel's own null handling. Both methods must
 * go through the fourteen fields in the same order.
 */
package au.com.evvilin.parki.unisa.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal
import org.joda.time.DateTime

@JsonIgnoreProperties(ignoreUnknown = true)
open class Reservation(
    @JsonProperty("id")
    val id: Long?,
    @JsonProperty("version")
    var version: Long?,
    @JsonProperty("vehicle")
    var vehicle: Vehicle?,
    @JsonProperty("creditCardFundingSource")
    var creditCardFundingSource: FundingSource?,
    @JsonProperty("zone")
    var zone: Zone?,
    @JsonProperty("reserveDate")
    var reserveDate: DateTime?,
    @JsonProperty("startDate")
    var startDate: DateTime?,
    @JsonProperty("endDate")
    var endDate: DateTime?,
    @JsonProperty("duration")
    var duration: Long?,
    @JsonProperty("qrCode")
    var qrCode: String?,
    @JsonProperty("amount")
    var amount: BigDecimal?,
    @JsonProperty("qrCodeByte")
    var qrCodeByte: String?,
    @JsonProperty("currencyCode")
    var currencyCode: String?,
    @JsonProperty("surcharge")
    var surcharge: BigDecimal?
) : Model, Parcelable {

    /**
     * Example: id 5, version null and duration 30 write 1,5, then 0, and later 1,30 in the
     * duration slot.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        // id is a val, so the null check smart-casts it to Long without needing !!.
        when (id)
        {
            null -> out.writeInt(0)
            else -> { out.writeInt(1); out.writeLong(id) }
        }
        // version is a var, so the compiler cannot smart-cast it after the check, which is why !!
        // is used.
        when (version)
        {
            null -> out.writeInt(0)
            else -> { out.writeInt(1); out.writeLong(version!!) }
        }
        // The vehicle is written inline and without a class name. The reader must therefore call
        // Vehicle.CREATOR directly rather than readParcelable.
        when (vehicle)
        {
            null -> out.writeInt(0)
            else -> { out.writeInt(1); vehicle?.writeToParcel(out, flags) }
        }
        // writeParcelable records the class name and its own null marker, so these two fields need
        // no extra flag.
        out.writeParcelable(creditCardFundingSource, flags)
        out.writeParcelable(zone, flags)
        // Joda DateTime, and BigDecimal below, go through Java serialization, and null round-trips
        // as null.
        out.writeSerializable(reserveDate)
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        when (duration)
        {
            null -> out.writeInt(0)
            else -> { out.writeInt(1); out.writeLong(duration!!) }
        }
        out.writeString(qrCode)
        out.writeSerializable(amount)
        out.writeString(qrCodeByte)
        out.writeString(currencyCode)
        out.writeSerializable(surcharge)
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Reservation> {
        override fun createFromParcel(parcel: Parcel): Reservation {
            // Kotlin evaluates the arguments left to right, so each read consumes the Parcel in
            // the order writeToParcel wrote it.
            return Reservation(
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else parcel.readLong(),
                if (parcel.readInt() == 0) null else Vehicle.CREATOR.createFromParcel(parcel),
                parcel.readParcelable(Reservation::class.java.classLoader),
                parcel.readParcelable(Reservation::class.java.classLoader),
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                parcel.readSerializable() as DateTime?,
                if (parcel.readInt() == 0) null else parcel.readLong(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?,
                parcel.readString(),
                parcel.readString(),
                parcel.readSerializable() as BigDecimal?
            )
        }

        override fun newArray(size: Int): Array<Reservation?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Reservation> = Creator()
    }
}
