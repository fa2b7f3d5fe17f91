/*
 * Marker events for the vehicle settings screen; only two cases exist.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings

sealed class VehicleEvent {
    object None : VehicleEvent()

    object GetVehicleEvents : VehicleEvent()
}
