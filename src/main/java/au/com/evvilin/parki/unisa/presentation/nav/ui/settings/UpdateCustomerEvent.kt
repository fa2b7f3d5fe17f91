/*
 * Sealed set of customer-update event states: none, or get updates.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings

sealed class UpdateCustomerEvent {
    object None : UpdateCustomerEvent()
    object GetUpdateCustomerEvents: UpdateCustomerEvent()
}
