/*
 * Joins a customer with that customer's list of tickets, read from JSON by Jackson. It can be
 * passed between Android components through a Parcel. The ticket list is written as a presence
 * flag, then a count, then each ticket. The Creator reads these values back in that same order.
 */
package au.com.evvilin.parki.unisa.domain.model

import android.os.Parcel
import android.os.Parcelable
import com.fasterxml.jackson.annotation.JsonProperty

open class Profile (
    @JsonProperty("customer") var customer: Customer?,
    @JsonProperty("tickets") var tickets: List<Ticket>?

) : Model, Parcelable {
    /**
     * Example: a list of two tickets writes 1, 2 and then two parcelables. An empty list writes 1,
     * 0. A null list writes only 0, which keeps null apart from empty.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeParcelable(customer, flags)

        val tickets = this.tickets
        if (tickets == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeInt(tickets.size)
            for (item in tickets) {
                out.writeParcelable(item, flags)
            }
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<Profile> {
        override fun createFromParcel(parcel: Parcel): Profile {
            // Profile's class loader is used to resolve the Customer and Ticket classes whose
            // names writeParcelable recorded.
            val customer: Customer? = parcel.readParcelable(Profile::class.java.classLoader)

            // The flag is read first, and the count only when the flag is nonzero, which mirrors
            // writeToParcel exactly.
            val tickets = if (parcel.readInt() == 0) null else {
                val count = parcel.readInt()
                ArrayList<Ticket>(count).apply {
                    for (i in 0 until count) {
                        add(parcel.readParcelable(Profile::class.java.classLoader))
                    }
                }
            }
            return Profile(
                customer,
                tickets
            )
        }

        override fun newArray(size: Int): Array<Profile?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Profile> = Creator()
    }
}
