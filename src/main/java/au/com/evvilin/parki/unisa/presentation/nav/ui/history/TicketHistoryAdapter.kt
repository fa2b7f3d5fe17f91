package au.com.evvilin.parki.unisa.presentation.nav.ui.history

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import au.com.evvilin.parki.unisa.databinding.RowTicketBinding
import au.com.evvilin.parki.unisa.domain.model.Ticket
import au.com.evvilin.parki.unisa.presentation.adapter.BaseViewHolder
import au.com.evvilin.parki.unisa.presentation.utils.TimeDateManager
import java.math.RoundingMode
import java.util.Locale

/**
 * Lists past tickets in row_ticket rows. submitList swaps the whole list and redraws at once, on
 * the calling thread; null entries in the server's list are skipped.
 */
class TicketHistoryAdapter : RecyclerView.Adapter<TicketHistoryAdapter.TicketViewHolder>() {

    private var tickets: List<Ticket> = emptyList()

    fun submitList(list: List<Ticket?>) {
        // Null entries are dropped here, so positions always index non-null tickets.
        tickets = list.filterNotNull()
        // Redraws every row. A new list of any size is shown in full, with no per-item animation.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        val binding = RowTicketBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TicketViewHolder(binding)
    }

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.setViews(tickets[position])
    }

    override fun getItemCount(): Int {
        return tickets.size
    }

    /**
     * One ticket: registration, the day it started, its zone, what was paid and when it expired.
     * A field the ticket lacks leaves its view empty, so a recycled row shows nothing stale.
     */
    class TicketViewHolder(viewBinding: RowTicketBinding) :
        BaseViewHolder<Ticket, RowTicketBinding>(viewBinding) {
        private val rego: TextView = viewBinding.rowTicketRego
        private val date: TextView = viewBinding.rowTicketRego1
        private val zone: TextView = viewBinding.rowTicketZone
        private val paid: TextView = viewBinding.rowTicketPaid
        private val expires: TextView = viewBinding.rowTicketExpires
        /**
         * One per holder, so formatting never shares state between rows.
         */
        private val timeDateManager = TimeDateManager()

        override fun setViews(ticket: Ticket) {
            super.setViews(ticket)
            // The default locale decides the case mapping.
            rego.text = ticket.vehicle?.registration?.uppercase(Locale.getDefault()) ?: ""
            // Day the parking started, e.g. "Tue 4 Mar 2025", in the phone's time zone.
            date.text = ticket.entered?.let { timeDateManager.getJodaDate(it) } ?: ""
            zone.text = ticket.zone?.zoneId ?: ""
            // The amount charged, or the quoted fee when nothing is recorded as paid, e.g. "$4.50".
            val amount = ticket.paidAmount ?: ticket.ticketFee
            // HALF_UP to two places: 4.5 shows as "$4.50" and 4.505 as "$4.51". toPlainString
            // avoids exponent forms such as "1E+1".
            paid.text = if (amount == null) "" else "$" + amount.setScale(2, RoundingMode.HALF_UP).toPlainString()
            expires.text = ticket.exited?.let {
                String.format("Expiry: %s", timeDateManager.getHourAndMins(it))
            } ?: ""
        }
    }
}
