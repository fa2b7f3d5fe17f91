package au.com.evvilin.parki.unisa.presentation.nav.ui.history

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import au.com.evvilin.parki.unisa.domain.model.Ticket
import au.com.evvilin.parki.unisa.domain.state.DataState
import au.com.evvilin.parki.unisa.repository.MainRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Exposes the ticket history as LiveData for the history screen, in the same event and state
 * pattern as SettingsViewModel.
 */
@HiltViewModel
class ParkingHistoryViewModel
@Inject
constructor(
    @ApplicationContext private val appCtx: Context,
    private val mainRepository: MainRepository
) : ViewModel() {

    // Holds the whole DataState sequence (Loading, then Success or Error); it stays empty until
    // the first event is handled.
    private val _dataTicketHistoryState: MutableLiveData<DataState<Response<List<Ticket>>>> =
        MutableLiveData()

    // A read-only view, so only this ViewModel can post states.
    val dataTicketHistoryState: LiveData<DataState<Response<List<Ticket>>>>
        get() = _dataTicketHistoryState

    fun setTicketHistoryEvent(ticketHistoryEvent: TicketHistoryEvent) {
        // Every collector lives in viewModelScope and stops when the ViewModel is cleared. All of
        // them write to the same LiveData.
        viewModelScope.launch {
            when (ticketHistoryEvent) {

                is TicketHistoryEvent.GetTicketHistoryEvents -> {
                    // launchIn starts a separate collector in viewModelScope, so each call (every
                    // resume and every pull to refresh) asks the repository again.
                    mainRepository.ticketHistory()
                        .onEach { dataState ->
                            _dataTicketHistoryState.value = dataState
                        }
                        .launchIn(viewModelScope)
                }

                is TicketHistoryEvent.None -> {
                }
            }
        }
    }
}
