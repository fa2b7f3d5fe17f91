package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.fundingsource

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.evvilin.parki.unisa.databinding.RowBillingBinding
import au.com.evvilin.parki.unisa.domain.model.FundingSource

/**
 * Lists the customer's cards in row_billing rows. submitList swaps the whole list and redraws at
 * once, on the calling thread.
 */
class FundingSourceListAdapter : RecyclerView.Adapter<RowBillingBindingViewHolder>() {

    /**
     * Replaced only as a whole by submitList; each call swaps in a new copy.
     */
    private var fundingSources: List<FundingSource> = emptyList()

    fun submitList(list: List<FundingSource>) {
        // A copy, so later changes to the caller's list do not reach the rows unannounced.
        fundingSources = list.toList()
        // Every row is rebound with no item animation, since no change ranges are reported.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowBillingBindingViewHolder {
        // attachToRoot is false: RecyclerView adds the row itself, while the parent still supplies
        // the row's layout params.
        val binding = RowBillingBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return RowBillingBindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RowBillingBindingViewHolder, position: Int) {
        holder.setViews(fundingSources[position])
    }

    override fun getItemCount(): Int {
        return fundingSources.size
    }
}
