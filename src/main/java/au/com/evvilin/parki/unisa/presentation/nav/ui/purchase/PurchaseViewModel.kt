/*
 * Backs the parking purchase screens by turning UI event objects into repository calls and
 * exposing the results as LiveData. Six independent pairs each hold a private MutableLiveData and
 * a read-only LiveData getter. The matching set...Event method checks for its Get case, collects
 * the repository Flow in viewModelScope and copies every emitted DataState into that field. The
 * None case of each event does nothing, so observers see values only after a Get event. The pairs
 * share no state, and the code needs no call order between them.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase

import android.content.Context

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import au.com.evvilin.parki.unisa.domain.model.Fee
import au.com.evvilin.parki.unisa.domain.model.FindZoneResponse
import au.com.evvilin.parki.unisa.domain.model.Ticket
import au.com.evvilin.parki.unisa.domain.model.Vehicle
import au.com.evvilin.parki.unisa.domain.model.request.TicketRequest
import au.com.evvilin.parki.unisa.domain.state.DataState
import au.com.evvilin.parki.unisa.repository.MainRepository

import dagger.hilt.android.qualifiers.ApplicationContext

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

import retrofit2.Response

/**
 * Hilt supplies the application Context and the repository. Every collector started below runs in
 * viewModelScope and is cancelled when this ViewModel is cleared.
 */
@HiltViewModel
class PurchaseViewModel @Inject constructor(
    @ApplicationContext private val appCtx: Context,
    private val mainRepository: MainRepository,
) : ViewModel() {

    /**
     * Holds the latest active-ticket DataState. It stays unset until the first emission, so
     * observers receive nothing before a GetActiveTicketEvents call.
     */
    private val _dataActiveTicketState: MutableLiveData<DataState<Response<List<Ticket>>>> =
        MutableLiveData()
    /**
     * A read-only view of the field, so only this class can publish new states.
     */
    val dataActiveTicketState: LiveData<DataState<Response<List<Ticket>>>>
        get() = _dataActiveTicketState

    /**
     * The outer launch only hands work to launchIn, which returns at once, so this coroutine ends
     * as soon as the collector is started.
     */
    fun setActiveTicketEvent(activeTicketEvent: ActiveTicketEvent) {
        viewModelScope.launch {
            when (activeTicketEvent) {

                // Get all active tickets
                is ActiveTicketEvent.GetActiveTicketEvents -> {
                    // Each emission replaces the previous value in order. The values are set on
                    // the main thread, because viewModelScope uses the main dispatcher, which
                    // setValue needs. Each Get event starts one more collector, and every running
                    // one writes to the same field.
                    mainRepository.getActiveTickets()
                        .onEach { dataState ->
                            _dataActiveTicketState.value = dataState
                        }
                        .launchIn(viewModelScope)
                }

                is ActiveTicketEvent.None -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Latest vehicle-list DataState, filled only by setStateVehicleEvent.
     */
    private val _dataStateVehicle: MutableLiveData<DataState<Response<List<Vehicle>>>> =
        MutableLiveData()
    val dataStateVehicle: LiveData<DataState<Response<List<Vehicle>>>>
        get() = _dataStateVehicle

    fun setStateVehicleEvent(vehicleEvent: VehicleEvent) {
        viewModelScope.launch {
            when (vehicleEvent) {
                is VehicleEvent.GetVehicleEvents -> {
                    mainRepository.getVehicle()
                        .onEach { dataState ->
                            _dataStateVehicle.value = dataState
                        }
                        .launchIn(viewModelScope)
                }

                is VehicleEvent.None -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Latest zone-list DataState from getZonesForUniSA. It is filled the same way as the vehicle
     * list.
     */
    private val _dataStateUnisaZone: MutableLiveData<DataState<Response<List<FindZoneResponse>>>> =
        MutableLiveData()
    val dataStateUnisaZone: LiveData<DataState<Response<List<FindZoneResponse>>>>
        get() = _dataStateUnisaZone

    fun setStateUnisaZoneEvent(unisaZoneEvent: UnisaZoneEvent) {
        viewModelScope.launch {
            when (unisaZoneEvent) {
                is UnisaZoneEvent.GetUnisaZoneEvents -> {
                    mainRepository.getZonesForUniSA()
                        .onEach { dataState ->
                            _dataStateUnisaZone.value = dataState
                        }
                        .launchIn(viewModelScope)
                }

                is UnisaZoneEvent.None -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Holds the DataState of the most recent fee calculation.
     */
    private val _dataStateCalculateFee: MutableLiveData<DataState<Response<Fee>>> =
        MutableLiveData()
    val dataStateCalculateFee: LiveData<DataState<Response<Fee>>>
        get() = _dataStateCalculateFee
    /**
     * ticketRequest is forwarded unchanged and used only by the Get case. With None it is ignored.
     */
    fun setStateCalculateFeeEvent(calculateFeeEvent: CalculateFeeEvent, ticketRequest: TicketRequest) {
        viewModelScope.launch {
            when (calculateFeeEvent) {
                is CalculateFeeEvent.GetCalculateFeeEvents -> {
                    mainRepository.calculateFee(ticketRequest)
                        .onEach { dataState ->
                            _dataStateCalculateFee.value = dataState
                        }
                        .launchIn(viewModelScope)
                }

                is CalculateFeeEvent.None -> {
                    // Do nothing
                }
            }
        }
    }

    /**
     * Start and stop results use separate fields even though both carry a Ticket, so an observer
     * of one never receives the other's result.
     */
    private val _dataStateStartTicket: MutableLiveData<DataState<Response<Ticket>>> =
        MutableLiveData()
    val dataStateStartTicket: LiveData<DataState<Response<Ticket>>>
        get() = _dataStateStartTicket
    /**
     * The same TicketRequest type feeds both the fee calculation and starting the ticket.
     */
    fun setStateStartTicketEvent(startTicketEvent: StartTicketEvent, ticketRequest: TicketRequest) {
        viewModelScope.launch {
            when (startTicketEvent) {
                is StartTicketEvent.GetStartTicketEvents -> {
                    mainRepository.startTicket(ticketRequest)
                        .onEach { dataState ->
                            _dataStateStartTicket.value = dataState
                        }
                        .launchIn(viewModelScope)
                }

                is StartTicketEvent.None -> {
                    // Do nothing
                }
            }
        }
    }

    private val _dataStateStopTicket: MutableLiveData<DataState<Response<Ticket>>> =
        MutableLiveData()
    val dataStateStopTicket: LiveData<DataState<Response<Ticket>>>
        get() = _dataStateStopTicket
    /**
     * ticketID may be null and is passed as-is to stopTicket. This method makes no check on it.
     */
    fun setStateStopTicketEvent(stopTicketEvent: StopTicketEvent, ticketID: Long?) {
        viewModelScope.launch {
            when (stopTicketEvent) {
                is StopTicketEvent.GetStopTicketEvents -> {
                    // Each stop result overwrites the previous one, so only the latest stop
                    // outcome remains visible.
                    mainRepository.stopTicket(ticketID)
                        .onEach { dataState ->
                            _dataStateStopTicket.value = dataState
                        }
                        .launchIn(viewModelScope)
                }

                is StopTicketEvent.None -> {
                    // Do nothing
                }
            }
        }
    }

}
