/*
 * ParkingHistoryViewModel fetches ticket history on GetTicketHistoryEvents and ignores None.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.history

sealed class TicketHistoryEvent {
    object GetTicketHistoryEvents : TicketHistoryEvent()
    object None : TicketHistoryEvent()
}
