package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.vehicle

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import au.com.evvilin.parki.unisa.databinding.RowVehicleBinding
import au.com.evvilin.parki.unisa.domain.model.Vehicle

/**
 * Lists the customer's vehicles in row_vehicle rows. submitList swaps the whole list and redraws
 * at once, on the calling thread.
 */
class VehicleListAdapter : RecyclerView.Adapter<VehicleListAdapterViewHolder>() {

    private var vehicles: List<Vehicle> = emptyList()

    /**
     * Null until setOnVehicleClick is called; a tap before then does nothing.
     */
    private var onVehicleClick: ((item: Vehicle, adapterPosition: Int) -> Unit)? = null

    fun submitList(list: List<Vehicle>) {
        // A copy, so later changes to the caller's list do not reach the rows unannounced.
        vehicles = list.toList()
        // Rebinds every row; no change ranges are reported, so rows are not animated.
        notifyDataSetChanged()
    }

    /**
     * The callback for a tapped row; rows already created pick up a callback set later, because
     * each holder calls through this adapter.
     */
    fun setOnVehicleClick(onVehicleClick: (item: Vehicle, adapterPosition: Int) -> Unit) {
        this.onVehicleClick = onVehicleClick
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VehicleListAdapterViewHolder {
        val binding = RowVehicleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        // The holder gets a lambda that reads onVehicleClick at tap time, not the value held when
        // the row was created.
        return VehicleListAdapterViewHolder(binding) { item, adapterPosition ->
            onVehicleClick?.invoke(item, adapterPosition)
        }
    }

    override fun onBindViewHolder(holder: VehicleListAdapterViewHolder, position: Int) {
        holder.setViews(vehicles[position])
    }

    override fun getItemCount(): Int {
        return vehicles.size
    }
}
