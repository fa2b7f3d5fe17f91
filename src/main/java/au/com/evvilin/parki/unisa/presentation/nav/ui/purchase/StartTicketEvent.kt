/*
 * Sealed marker with exactly two singleton states: GetStartTicketEvents and None.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

sealed class StartTicketEvent {
    object GetStartTicketEvents : StartTicketEvent()
    object None : StartTicketEvent()
}
