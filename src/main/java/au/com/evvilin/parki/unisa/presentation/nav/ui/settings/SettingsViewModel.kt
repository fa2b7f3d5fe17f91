/*
 * Connects the settings screen to MainRepository through eight operations: customer update,
 * password change, vehicle list, vehicle delete, state list, vehicle register, funding source list
 * and funding source register. Each operation has a private MutableLiveData, a read-only LiveData
 * getter and a set...Event method. When that method receives the event's Get variant, it asks the
 * repository for a Flow of DataState values and copies each emitted value into the matching
 * LiveData. The None variant does nothing. Collections are tied to viewModelScope, so they stop
 * when the ViewModel is cleared.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import au.com.evvilin.parki.unisa.domain.model.Customer
import au.com.evvilin.parki.unisa.domain.model.FundingSource
import au.com.evvilin.parki.unisa.domain.model.State
import au.com.evvilin.parki.unisa.domain.model.Vehicle
import au.com.evvilin.parki.unisa.domain.model.request.ChangePasswordRequest
import au.com.evvilin.parki.unisa.domain.model.request.RegisterFundingSource
import au.com.evvilin.parki.unisa.domain.model.request.RegisterVehicleRequest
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
 * Exposes the settings screen's data as LiveData. Dependencies are supplied
 * through the @Inject constructor.
 */
@HiltViewModel
class SettingsViewModel
@Inject
constructor(
    @ApplicationContext private val appCtx: Context,
    private val mainRepository: MainRepository
) : ViewModel() {

    //updateCustomer
    private val _dataUpdateCustomerState: MutableLiveData<DataState<Response<Customer>>> =
        MutableLiveData()

    // The getter returns the same MutableLiveData instance typed as LiveData, so observers can
    // read it but not set it. It starts with no value, so observers get no callback until the
    // repository's first emission.
    val dataUpdateCustomerState: LiveData<DataState<Response<Customer>>>
        get() = _dataUpdateCustomerState

    // customer and cid are both nullable and are passed to the repository unchanged. Nothing is
    // checked here, so a null reaches updateCustomer as is.
    fun setUpdateCustomerEvent(
        updateCustomerEvent: UpdateCustomerEvent,
        customer: Customer?,
        cid: Long?
    ) {
        // The outer coroutine only picks the branch. launchIn below starts the collection as its
        // own coroutine in viewModelScope, so the outer one finishes right after starting it.
        viewModelScope.launch {
            when (updateCustomerEvent) {

                is UpdateCustomerEvent.GetUpdateCustomerEvents -> {
                    // Every call to this method with the Get variant starts a new collection, and
                    // earlier ones are not cancelled. If it is called twice quickly, both flows
                    // write into the same LiveData, and the one that emits last decides the final
                    // value. onEach runs in the collector's context, which is viewModelScope's
                    // main-thread dispatcher, so assigning value there is allowed even if the
                    // upstream flow does its work elsewhere.
                    mainRepository.updateCustomer(customer, cid)
                        .onEach { dataState ->
                            _dataUpdateCustomerState.value = dataState
                        }
                        .launchIn(viewModelScope)
                }

                is UpdateCustomerEvent.None -> {
                }
            }
        }
    }


    //changePassword
    private val _dataChangePasswordState: MutableLiveData<DataState<Response<Void>>> =
        MutableLiveData()

    // Typed Response<Void>, so a success carries no body. Observers can only learn the outcome
    // from the DataState and the response status.
    val dataChangePasswordState: LiveData<DataState<Response<Void>>>
        get() = _dataChangePasswordState

    // Unlike the register methods, the request here is non-nullable, so callers must build a
    // ChangePasswordRequest even when they pass the None event, which ignores it.
    fun setChangePasswordEvent(
        changePasswordEvent: ChangePasswordEvent,
        changePasswordRequest: ChangePasswordRequest,
    ) {
        viewModelScope.launch {
            when (changePasswordEvent) {

                is ChangePasswordEvent.GetChangePasswordEvents -> {
                    // The same collection pattern as updateCustomer: each emission overwrites
                    // _dataChangePasswordState, so only the latest DataState stays visible.
                    mainRepository.changePassword(
                        changePasswordRequest
                    )
                        .onEach { dataState ->
                            _dataChangePasswordState.value = dataState
                        }
                        .launchIn(viewModelScope)
                }

                is ChangePasswordEvent.None -> {
                }
            }
        }
    }


    //getVehicle
    private val _dataStateVehicle: MutableLiveData<DataState<Response<List<Vehicle>>>> =
        MutableLiveData()

    // Holds the whole vehicle list response. Deleting or registering a vehicle publishes to other
    // LiveData and does not refresh this one, so a caller must send the GetVehicleEvents event
    // again to reload the list.
    val dataStateVehicle: LiveData<DataState<Response<List<Vehicle>>>>
        get() = _dataStateVehicle

    fun setStateVehicleEvent(vehicleEvent: VehicleEvent) {
        viewModelScope.launch {
            when (vehicleEvent) {

                is VehicleEvent.GetVehicleEvents -> {
                    // getVehicle takes no arguments; the event alone starts the request.
                    mainRepository.getVehicle()
                        .onEach { dataState ->
                            _dataStateVehicle.value = dataState
                        }
                        .launchIn(viewModelScope)
                }

                is VehicleEvent.None -> {
                }
            }
        }
    }


    //deleteVehicle
    private val _dataStateDeleteVehicle: MutableLiveData<DataState<Response<Customer>>> =
        MutableLiveData()

    val dataStateDeleteVehicle: LiveData<DataState<Response<Customer>>>
        get() = _dataStateDeleteVehicle

    // vehicleId may be null and is forwarded as is. The result is typed as a Customer response rather
    // than a vehicle list.
    fun setStateDeleteVehicleEvent(deleteVehicleEvent: DeleteVehicleEvent, vehicleId: Long?) {
        // Same pattern: the branch only starts a collection of the repository flow into
        // _dataStateDeleteVehicle.
        viewModelScope.launch {
            when (deleteVehicleEvent) {

                is DeleteVehicleEvent.GetDeleteVehicleEvents -> {
                    mainRepository.deleteVehicle(vehicleId)
                        .onEach { dataState ->
                            _dataStateDeleteVehicle.value = dataState
                        }
                        .launchIn(viewModelScope)
                }

                is DeleteVehicleEvent.None -> {
                }
            }
        }
    }


    //getStates
    private val _dataStateCountryState: MutableLiveData<DataState<Response<List<State>>>> =
        MutableLiveData()

    val dataStateCountryState: LiveData<DataState<Response<List<State>>>>
        get() = _dataStateCountryState

    // cookie and cId are non-nullable and are forwarded to getState as they are, even when the
    // None event ignores them.
    fun setCountryStateEvent(countryStateEvent: CountryStateEvent, cookie: String, cId: Long) {
        viewModelScope.launch {
            when (countryStateEvent) {

                is CountryStateEvent.GetCountryStateEvents -> {
                    // Results go to _dataStateCountryState, which holds the list of State values,
                    // not a screen state.
                    mainRepository.getState(cookie, cId)
                        .onEach { dataState ->
                            _dataStateCountryState.value = dataState
                        }
                        .launchIn(viewModelScope)
                }

                is CountryStateEvent.None -> {
                }
            }
        }
    }


    //registerVehicle
    private val _dataRegisterVehicleState: MutableLiveData<DataState<Response<Customer>>> =
        MutableLiveData()

    // Registering a vehicle publishes a Customer response, the same type as the update and delete
    // results.
    val dataRegisterVehicleState: LiveData<DataState<Response<Customer>>>
        get() = _dataRegisterVehicleState

    // The request is nullable and reaches the repository unchanged; nothing here rejects a null.
    fun setRegisterVehicleStateEvent(
        registerVehicleStateEvent: RegisterVehicleStateEvent,
        registerVehicleRequest: RegisterVehicleRequest?
    ) {
        viewModelScope.launch {
            when (registerVehicleStateEvent) {

                is RegisterVehicleStateEvent.GetRegisterVehicleStateEvents -> {
                    // Emissions overwrite _dataRegisterVehicleState one after another, so
                    // observers see each DataState in the order the flow sends them.
                    mainRepository.registerVehicle(
                        registerVehicleRequest
                    )
                        .onEach { dataState ->
                            _dataRegisterVehicleState.value = dataState
                        }
                        .launchIn(viewModelScope)
                }

                is RegisterVehicleStateEvent.None -> {
                }
            }
        }
    }


    //getFunding Source
    private val _dataFundingSourceState: MutableLiveData<DataState<Response<List<FundingSource>>>> =
        MutableLiveData()

    val dataFundingSourceState: LiveData<DataState<Response<List<FundingSource>>>>
        get() = _dataFundingSourceState

    // Like setStateVehicleEvent, this takes only the event, because getFundingSource needs no
    // arguments.
    fun setFundingSourceEvent(fundingSourceEvent: FundingSourceEvent) {
        viewModelScope.launch {
            when (fundingSourceEvent) {

                is FundingSourceEvent.GetFundingSourceEvents -> {
                    mainRepository.getFundingSource()
                        .onEach { dataState ->
                            _dataFundingSourceState.value = dataState
                        }
                        .launchIn(viewModelScope)
                }

                is FundingSourceEvent.None -> {
                }
            }
        }
    }


    //registerFundingSource
    private val _dataRegisterFundingSource: MutableLiveData<DataState<Response<Customer>>> =
        MutableLiveData()

    // Set by registerReplaceFundingSource, and typed as a Customer response rather than a funding
    // source list.
    val dataRegisterFundingSource: LiveData<DataState<Response<Customer>>>
        get() = _dataRegisterFundingSource

    // registerFundingSource is nullable and is passed on without checks. The list in
    // dataFundingSourceState does not change until setFundingSourceEvent is called again.
    fun setRegisterFundingSourceStateEvent(
        registerFundingSourceEvent: RegisterFundingSourceEvent,
        registerFundingSource: RegisterFundingSource?
    ) {
        viewModelScope.launch {
            when (registerFundingSourceEvent) {

                is RegisterFundingSourceEvent.GetRegisterFundingSourceEvents -> {
                    // The collection runs in viewModelScope, so leaving the screen without
                    // clearing the ViewModel does not stop it. Only clearing the ViewModel cancels
                    // it.
                    mainRepository.registerReplaceFundingSource(
                        registerFundingSource
                    )
                        .onEach { dataState ->
                            _dataRegisterFundingSource.value = dataState
                        }
                        .launchIn(viewModelScope)
                }

                is RegisterFundingSourceEvent.None -> {
                }
            }
        }
    }
}
