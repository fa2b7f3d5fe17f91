/*
 * Turns one-shot events from the screens into repository calls and publishes each call's results
 * through read-only LiveData. Each setter dispatches on the event's sealed type and collects the
 * repository flow into the matching private MutableLiveData for logout, login, password reset,
 * registration or the state list. The None variants do nothing. Observers only ever see the
 * emitted DataState values; no call sequence is enforced between the five operations.
 */
package au.com.evvilin.parki.unisa.presentation.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import au.com.evvilin.parki.unisa.domain.model.Profile
import au.com.evvilin.parki.unisa.domain.model.State
import au.com.evvilin.parki.unisa.domain.model.request.AuthenticationCredentials
import au.com.evvilin.parki.unisa.domain.model.request.ResetPasswordRequest
import au.com.evvilin.parki.unisa.domain.state.DataState
import au.com.evvilin.parki.unisa.models.requests.RegisterCustomerRequest
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.CountryStateEvent
import au.com.evvilin.parki.unisa.repository.MainRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import retrofit2.Response

/**
 * Hilt supplies the repository and SavedStateHandle, so screens obtain this through Hilt's view
 * model factory instead of constructing it.
 */
@HiltViewModel
class MainViewModel
@Inject
constructor(
    private val mainRepository: MainRepository,
    private val savedStateHandle: SavedStateHandle,

    )
    : ViewModel() {

    // The private mutable field plus a read-only getter means only this class can post values.
    // Observers get nothing until the first emission arrives, since no initial value is set.
    private val _dataStateLogout: MutableLiveData<DataState<Response<Void>>> = MutableLiveData()
    val dataStateLogout: LiveData<DataState<Response<Void>>>
        get() = _dataStateLogout

    fun setLogoutEvent(logoutEvent: LogoutEvent) {
        // The outer launch only starts a collection: launchIn returns at once, so this coroutine
        // ends immediately while the collection keeps running in viewModelScope until the view
        // model is cleared.
        viewModelScope.launch {
            when (logoutEvent) {
                is LogoutEvent.GetLogoutEvents -> {
                    // Every call starts a new, independent collection. Two quick logout events
                    // both write into _dataStateLogout, and the latest emission from either flow
                    // wins.
                    mainRepository.logOut()
                        .onEach { dataState ->
                            _dataStateLogout.value = dataState
                        }
                        .launchIn(viewModelScope)
                }
                is LogoutEvent.None -> {
                    // Ignore invalid event
                }

            }
        }
    }

    // Holding the whole Retrofit Response lets observers read the HTTP status as well as the
    // Profile body.
    private val _dataStateLogin: MutableLiveData<DataState<Response<Profile>>> = MutableLiveData()
    val dataStateLogin: LiveData<DataState<Response<Profile>>>
        get() = _dataStateLogin

    fun setLoginEvent(
        mainLoginEvent: MainLoginEvent,
        authenticationCredentials: AuthenticationCredentials
    ) {
        viewModelScope.launch {
            when (mainLoginEvent) {
                is MainLoginEvent.GetLoginProfileEvents -> {
                    // The credentials go to the repository unchanged; the None branch never reads
                    // them.
                    mainRepository.logIn(authenticationCredentials)
                        .onEach { dataState ->
                            _dataStateLogin.value = dataState
                        }
                        .launchIn(viewModelScope)
                }
                is MainLoginEvent.None -> {
                    // Ignore invalid event
                }

            }
        }
    }

    // Response<Void> carries the HTTP outcome with no body to parse.
    private val _dataStateReset: MutableLiveData<DataState<Response<Void>>> = MutableLiveData()
    val dataStateReset: LiveData<DataState<Response<Void>>>
        get() = _dataStateReset

    fun setResetEvent(
        resetPasswordEvent: ResetPasswordEvent,
        resetPasswordRequest: ResetPasswordRequest
    ) {
        viewModelScope.launch {
            when (resetPasswordEvent) {
                is ResetPasswordEvent.GetResetPasswordEvents -> {
                    // onEach runs in viewModelScope's main-thread context, so assigning value
                    // directly is valid here.
                    mainRepository.resetPassword(
                        resetPasswordRequest
                    )
                        .onEach { dataState ->
                            _dataStateReset.value = dataState
                        }
                        .launchIn(viewModelScope)
                }
                is ResetPasswordEvent.None -> {
                    // Ignore invalid event
                }

            }
        }
    }

    // Shares the DataState<Response<Void>> shape with logout and reset but is a separate stream,
    // so their results never mix.
    private val _dataStateRegister: MutableLiveData<DataState<Response<Void>>> = MutableLiveData()
    val dataStateRegister: LiveData<DataState<Response<Void>>>
        get() = _dataStateRegister

    fun setRegisterEvent(
        registerEvent: RegisterEvent,
        registerCustomerRequest: RegisterCustomerRequest
    ) {
        viewModelScope.launch {
            when (registerEvent) {
                is RegisterEvent.GetRegisterEvents -> {
                    // The request object is forwarded as is; the None branch never reads it.
                    mainRepository.registerUser(registerCustomerRequest)
                        .onEach { dataState ->
                            _dataStateRegister.value = dataState
                        }
                        .launchIn(viewModelScope)
                }
                is RegisterEvent.None -> {
                    // Ignore invalid event
                }

            }
        }
    }

    // Emits the repository's List<State> result for whichever cId was last requested; earlier
    // requests still running can overwrite it.
    private val _dataStateCountryState: MutableLiveData<DataState<Response<List<State>>>> = MutableLiveData()
    val dataStateCountryState: LiveData<DataState<Response<List<State>>>>
        get() = _dataStateCountryState

    fun setCountryStateEvent(
        countryStateEvent: CountryStateEvent,
        cookie: String,
        cId: Long
    ) {
        viewModelScope.launch {
            when (countryStateEvent) {
                is CountryStateEvent.GetCountryStateEvents -> {
                    // cookie and cId are passed to getState unchanged.
                    mainRepository.getState(cookie, cId)
                        .onEach { dataState ->
                            _dataStateCountryState.value = dataState
                        }
                        .launchIn(viewModelScope)
                }
                is CountryStateEvent.None -> {
                    // Ignore invalid event
                }

            }
        }
    }

}
