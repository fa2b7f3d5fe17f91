/*
 * Holds a parking ticket record that Jackson builds from JSON through the annotated constructor
 * and that Android passes between components as a Parcel. writeToParcel lays the fields out in one
 * fixed sequence, and the nested Creator reads them back in that same sequence as constructor
 * arguments, so the two must always change together. Nested model objects travel as parcelables,
 * the vehicle is written inline, enums travel by constant name, and dates and money values go
 * through Java serialization.
 */
package au.com.evvilin.parki.unisa.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import java.math.BigDecimal
import org.joda.time.DateTime

/**
 * Unknown JSON keys are skipped rather than failing deserialization, so extra keys in a payload do
 * not break reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
open class Ticket(@param:JsonProperty("id") val id: Long?,
             @param:JsonProperty("version") var version: Long?,
             @param:JsonProperty("customer") var customer: Customer?,
             @param:JsonProperty("event") var event: Event?,
             @param:JsonProperty("vehicle") var vehicle: Vehicle?,
             @param:JsonProperty("zone") var zone: Zone?,
             @param:JsonProperty("ticketType") var ticketType: TicketType?,
             @param:JsonProperty("paymentState") var paymentState: PaymentType?,
             @param:JsonProperty("location") var location: ParkiLocation?,
             @param:JsonProperty("entered") var entered: DateTime?,
             @param:JsonProperty("exited") var exited: DateTime?,
             @param:JsonProperty("duration") var duration: Long?,
             @param:JsonProperty("expired") var expired: Boolean?,
             @param:JsonProperty("topupTicket") var topupTicket: Ticket?,
             @param:JsonProperty("ticketFee") var ticketFee: BigDecimal?,
             @param:JsonProperty("taxFee") var taxFee: BigDecimal?,
             @param:JsonProperty("surchargeFee") var surchargeFee: BigDecimal?,
             @param:JsonProperty("associatedTickets") var associatedTickets: List<Ticket>?,
             @param:JsonProperty("reconciled") var reconciled: Boolean?,
             @param:JsonProperty("paidAmount") var paidAmount: BigDecimal?,
             @param:JsonProperty("paidDuration") var paidDuration: BigDecimal?,
             @param:JsonProperty("url") var url: String?,
             @param:JsonProperty("currencyCode") var currencyCode: String?,
             @param:JsonProperty("gst") var gst: BigDecimal?,
             @param:JsonProperty("surcharge") var surcharge: BigDecimal?) : Model, Parcelable {

    // Returns 0 because no file descriptors are written into the parcel.
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a presence flag (0 = null, 1 = present)
    override fun writeToParcel(out: Parcel, flags: Int) {
        // id is a val, so it smart-casts to Long without !!; for example id 42 writes the int 1
        // then the long 42, while null writes a single 0.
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
        // writeParcelable stores the class name ahead of the object and writes its own null
        // marker, so these fields need no presence flag; the reader resolves the class with
        // Ticket's class loader.
        out.writeParcelable(customer, flags)
        out.writeParcelable(event, flags)
        if (vehicle == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The vehicle is written without the class name header that writeParcelable adds, so
            // the reader must call Vehicle.CREATOR directly after the flag instead of
            // readParcelable.
            vehicle!!.writeToParcel(out, flags)
        }
        out.writeParcelable(zone, flags)
        if (ticketType == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The enum goes out as its constant name and comes back through valueOf, so a name
            // that no longer matches a constant throws IllegalArgumentException on read.
            out.writeString(ticketType!!.name)
        }
        if (paymentState == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeString(paymentState!!.name)
        }
        out.writeParcelable(location, flags)
        // DateTime is written by Java serialization, and Parcel writes the null case itself, so no
        // flag is needed.
        out.writeSerializable(entered)
        out.writeSerializable(exited)
        if (duration == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeLong(duration!!)
        }
        if (expired == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // A Boolean takes two ints, the presence flag and then 1 for true or 0 for false; for
            // example false writes 1, 0 and null writes only 0.
            out.writeInt(if (expired!!) 1 else 0)
        }
        // A top-up ticket is itself a Ticket, so this nests a full Ticket parcel and recurses as
        // deep as the chain of top-ups goes.
        out.writeParcelable(topupTicket, flags)
        out.writeSerializable(ticketFee)
        out.writeSerializable(taxFee)
        out.writeSerializable(surchargeFee)
        if (associatedTickets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            // The count precedes the elements so the reader knows how many to read; two tickets
            // write 1, 2 and then two parcelables, and an empty list writes 1, 0.
            out.writeInt(associatedTickets!!.size)
            for (ticket in associatedTickets!!) {
                out.writeParcelable(ticket, flags)
            }
        }
        if (reconciled == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(if (reconciled!!) 1 else 0)
        }
        out.writeSerializable(paidAmount)
        out.writeSerializable(paidDuration)
        out.writeString(url)
        out.writeString(currencyCode)
        out.writeSerializable(gst)
        out.writeSerializable(surcharge)
    }

    // Kotlin evaluates constructor arguments left to right, so each read here lines up with the
    // matching write in writeToParcel.
    class Creator : Parcelable.Creator<Ticket> {
        override fun createFromParcel(parcel: Parcel): Ticket {
            return Ticket(if (parcel.readInt() == 0)
                null
            else
                parcel.readLong(),
                    if (parcel.readInt() == 0)
                        null
                    else
                        parcel.readLong(),
                    parcel.readParcelable<Customer>(Ticket::class.java.classLoader),
                    parcel.readParcelable<Event>(Ticket::class.java.classLoader),
                    if (parcel.readInt() == 0)
                        null
                    else
                        Vehicle.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable<Zone>(Ticket::class.java.classLoader),
                    if (parcel.readInt() == 0)
                        null
                    else
                        TicketType.valueOf(parcel.readString()!!),
                    if (parcel.readInt() == 0)
                        null
                    else
                        PaymentType.valueOf(parcel.readString()!!),
                    parcel.readParcelable<ParkiLocation>(Ticket::class.java.classLoader),
                    parcel.readSerializable() as DateTime?,
                    parcel.readSerializable() as DateTime?,
                    if (parcel.readInt() == 0)
                        null
                    else
                        parcel.readLong(),
                    if (parcel.readInt() == 0)
                        null
                    else
                        parcel.readInt() != 0,
                    parcel.readParcelable<Ticket>(Ticket::class.java.classLoader),
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    if (parcel.readInt() == 0)
                        null
                    else {
                        // Reads the count and then exactly that many tickets; the !! assumes no
                        // element was written as null.
                        val size = parcel.readInt()
                        val associatedTickets = ArrayList<Ticket>(size)
                        for (i in 0 until size) {
                            associatedTickets.add(parcel.readParcelable<Ticket>(Ticket::class.java.classLoader)!!)
                        }
                        associatedTickets
                    },
                    if (parcel.readInt() == 0)
                        null
                    else
                        parcel.readInt() != 0,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readString(),
                    parcel.readString(),
                    parcel.readSerializable() as BigDecimal?,
                    parcel.readSerializable() as BigDecimal?)
        }

        /**
         * Supplies arrays for Parcel's typed array reads, with every slot starting as null.
         */
        override fun newArray(size: Int): Array<Ticket?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<Ticket> = Creator()
    }
}
