/*
 * Binds one vehicle to a list row: it shows the registration in upper case with the country,
 * collapses rows for archived vehicles and forwards taps to an optional callback.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.vehicle

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import au.com.evvilin.parki.unisa.databinding.RowVehicleBinding
import au.com.evvilin.parki.unisa.domain.model.Vehicle
import au.com.evvilin.parki.unisa.presentation.adapter.BaseViewHolder

import java.util.Locale

class VehicleListAdapterViewHolder(
    viewBinding: RowVehicleBinding, private val onVehicleClick: ((item: Vehicle, adapterPosition: Int) -> Unit)?,
) : BaseViewHolder<Vehicle, RowVehicleBinding>(viewBinding) {
    private val rego: TextView = viewBinding.registration
    private val state: TextView = viewBinding.state
    private val icon: ImageView = viewBinding.countryIcon
    private val holder: RelativeLayout = viewBinding.rowVehicleHolder

    override fun setViews(vehicle: Vehicle) {
        super.setViews(vehicle)
        // Both registration and archived are force-unwrapped, so a vehicle with either left null
        // throws here during binding.
        rego.text = vehicle.registration!!.uppercase(Locale.getDefault())
        state.text = vehicle.country
        if (vehicle.archived!! == true) {
            holder.visibility = View.GONE
        } else {
            holder.visibility = View.VISIBLE
        }

        // The listener is replaced on every bind and reads adapterPosition only when tapped, so it
        // reports the row's current position rather than the one at bind time. With no callback, a
        // tap does nothing.
        holder.setOnClickListener {
            this.onVehicleClick?.invoke(vehicle, adapterPosition)
        }
    }


}
