/*
 * Sealed marker with exactly two singleton states: GetVehicleEvents and None.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

sealed class VehicleEvent {
    object GetVehicleEvents : VehicleEvent()
    object None : VehicleEvent()
}
