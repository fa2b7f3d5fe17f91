/*
 * Wraps calls on the network API service in cold Flows that report progress as DataState values.
 * Every method emits Loading first, then either Success holding the Response or Error holding the
 * caught exception, after logging it with Timber. Most methods read the cookie from AppPrefs when
 * the flow is collected, so it must already be stored by then. logIn, logOut, resetPassword,
 * registerUser and changePassword send no cookie, and getState takes one from its caller. No
 * result is cached, so each collection repeats the request.
 */
package au.com.evvilin.parki.unisa.repository

import android.content.Context
import au.com.evvilin.parki.unisa.datasource.network.ApiServiceRetrofit
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.domain.model.Customer
import au.com.evvilin.parki.unisa.domain.model.Fee
import au.com.evvilin.parki.unisa.domain.model.FindZoneResponse
import au.com.evvilin.parki.unisa.domain.model.FundingSource
import au.com.evvilin.parki.unisa.domain.model.Profile
import au.com.evvilin.parki.unisa.domain.model.State
import au.com.evvilin.parki.unisa.domain.model.Ticket
import au.com.evvilin.parki.unisa.domain.model.Vehicle
import au.com.evvilin.parki.unisa.domain.model.request.AuthenticationCredentials
import au.com.evvilin.parki.unisa.domain.model.request.ChangePasswordRequest
import au.com.evvilin.parki.unisa.domain.model.request.RegisterFundingSource
import au.com.evvilin.parki.unisa.domain.model.request.RegisterVehicleRequest
import au.com.evvilin.parki.unisa.domain.model.request.ResetPasswordRequest
import au.com.evvilin.parki.unisa.domain.model.request.TicketRequest
import au.com.evvilin.parki.unisa.domain.state.DataState
import au.com.evvilin.parki.unisa.models.requests.RegisterCustomerRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import retrofit2.Response
import timber.log.Timber

/**
 * The API service and preferences are supplied by the caller rather than built here, so they are
 * shared with whatever created them.
 */
class MainRepository(
    private val appContext: Context,
    private val appPrefs: AppPrefs,
    private val apiService: ApiServiceRetrofit
) {
    /**
     * Nothing runs when this is called: the flow body, and so the logout request, runs only when
     * the flow is collected, and again on each new collection.
     */
    suspend fun logOut():Flow<DataState<Response<Void>>> = flow{
        // Loading is emitted before the request, so a collector sees it even when the call then
        // fails.
        emit(DataState.Loading)
        try {
            val response = apiService.logout()
            // Success only means no exception was thrown; the HTTP status and body inside the
            // Response are left to the collector to check.
            emit(DataState.Success(response))
        } catch (e: Exception) {
            // Any exception from the request is logged and turned into an Error value instead of
            // being rethrown, so the flow completes normally after emitting Error.
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    /**
     * The Profile comes back inside the Response; this method stores nothing from it in AppPrefs.
     */
    suspend fun logIn(authenticationCredentials: AuthenticationCredentials):Flow<DataState<Response<Profile>>> = flow{
        emit(DataState.Loading)
        try {
            val response = apiService.login(authenticationCredentials)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    suspend fun resetPassword(resetPasswordRequest: ResetPasswordRequest):Flow<DataState<Response<Void>>> = flow{
        emit(DataState.Loading)
        try {
            val response = apiService.resetPassword(resetPasswordRequest)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    suspend fun registerUser(registerCustomerRequest: RegisterCustomerRequest):Flow<DataState<Response<Void>>> = flow{
        emit(DataState.Loading)
        try {
            val response = apiService.registerCustomer(registerCustomerRequest)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    /**
     * Unlike the methods below, the cookie and customer id come from the caller rather than from
     * AppPrefs, so whatever cookie is passed is sent as given.
     */
    suspend fun getState(cookie: String, cid: Long):Flow<DataState<Response<List<State>>>> = flow{
        emit(DataState.Loading)
        try {
            val response = apiService.getState(cookie, cid)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    suspend fun getActiveTickets():Flow<DataState<Response<List<Ticket>>>> = flow{
        emit(DataState.Loading)
        try {
            // If no cookie is stored, the !! throws a NullPointerException inside the try, so the
            // collector gets Loading then Error and no request is made; the same holds for every
            // method that reads PREF_COOKIE.
            val cookie = appPrefs.PREF_COOKIE!!
            val response = apiService.getActiveTickets(cookie)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    suspend fun getVehicle():Flow<DataState<Response<List<Vehicle>>>> = flow{
        emit(DataState.Loading)
        try {
            val cookie = appPrefs.PREF_COOKIE!!
            val response = apiService.getVehicle(cookie)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    /**
     * The zone list is requested with only the cookie; no location or filter is sent from here.
     */
    suspend fun getZonesForUniSA():Flow<DataState<Response<List<FindZoneResponse>>>> = flow{
        emit(DataState.Loading)
        try {
            val cookie = appPrefs.PREF_COOKIE!!
            val response = apiService.findZonesForUniSA(cookie)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    /**
     * Takes the same TicketRequest type as startTicket; the Fee result is passed through unchanged
     * inside the Response.
     */
    suspend fun calculateFee(ticketRequest: TicketRequest):Flow<DataState<Response<Fee>>> = flow{
        emit(DataState.Loading)
        try {
            val cookie = appPrefs.PREF_COOKIE!!
            val response = apiService.calculateFeeAndExpiry(cookie, ticketRequest)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    suspend fun startTicket(ticketRequest: TicketRequest?):Flow<DataState<Response<Ticket>>> = flow{
        emit(DataState.Loading)
        try {
            val cookie = appPrefs.PREF_COOKIE!!
            // A null ticketRequest fails at this !! only after the cookie check passes, so with no
            // cookie the error comes from the cookie instead; either way the collector receives
            // Error.
            val response = apiService.startTicket(cookie,ticketRequest!!)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    /**
     * ticketID may be null and is passed to the API as is, with no check here.
     */
    suspend fun stopTicket(ticketID: Long?):Flow<DataState<Response<Ticket>>> = flow{
        emit(DataState.Loading)
        try {
            val cookie = appPrefs.PREF_COOKIE!!
            val response = apiService.stopTicket(cookie, ticketID)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    /**
     * Differs from getActiveTickets only in the API call made; both yield a list of Ticket.
     */
    suspend fun ticketHistory():Flow<DataState<Response<List<Ticket>>>> = flow{
        emit(DataState.Loading)
        try {
            val cookie = appPrefs.PREF_COOKIE!!
            val response = apiService.getTicketHistory(cookie)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    suspend fun updateCustomer(customer: Customer?, cid: Long?):Flow<DataState<Response<Customer>>> = flow{
        emit(DataState.Loading)
        try {
            val cookie = appPrefs.PREF_COOKIE!!
            // The cookie and customer are both unwrapped with !!, while cid is sent even when
            // null.
            val response = apiService.updateCustomer(cookie, cid, customer!!)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    /**
     * Like logIn, this sends no cookie from AppPrefs; only the request body reaches the API.
     */
    suspend fun changePassword(changePasswordRequest: ChangePasswordRequest):Flow<DataState<Response<Void>>> = flow{
        emit(DataState.Loading)
        try {
            val response = apiService.changePassword(changePasswordRequest)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    suspend fun deleteVehicle(vehicleId: Long?):Flow<DataState<Response<Customer>>> = flow{
        emit(DataState.Loading)
        try {
            val cookie = appPrefs.PREF_COOKIE!!
            // vehicleId is forwarded unchanged even when null; the result is typed as a Customer
            // response.
            val response = apiService.deleteVehicle(cookie, vehicleId)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    /**
     * A null request becomes an Error through the !! below, and the response is read as a
     * Customer.
     */
    suspend fun registerVehicle(registerVehicleRequest: RegisterVehicleRequest?):Flow<DataState<Response<Customer>>> = flow{
        emit(DataState.Loading)
        try {
            val cookie = appPrefs.PREF_COOKIE!!
            val response = apiService.registerVehicle(cookie, registerVehicleRequest!!)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    /**
     * The list is returned as wrapped in the Response, so an empty list still arrives as Success.
     */
    suspend fun getFundingSource():Flow<DataState<Response<List<FundingSource>>>> = flow{
        emit(DataState.Loading)
        try {
            val cookie = appPrefs.PREF_COOKIE!!
            val response = apiService.getFundingSources(cookie)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }

    /**
     * One API call serves both registering and replacing a funding source; this method adds no
     * logic to tell the two apart.
     */
    suspend fun registerReplaceFundingSource(registerFundingSource: RegisterFundingSource?):Flow<DataState<Response<Customer>>> = flow{
        emit(DataState.Loading)
        try {
            val cookie = appPrefs.PREF_COOKIE!!
            // The !! on the request runs after the cookie check, so a null request with a stored
            // cookie is the case that fails here.
            val response = apiService.registerFundingSource(cookie, registerFundingSource!!)
            emit(DataState.Success(response))
        } catch (e: Exception) {
            Timber.e(e)
            emit(DataState.Error(e))
        }
    }
}
