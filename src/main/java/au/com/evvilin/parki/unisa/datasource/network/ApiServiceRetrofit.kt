/*
 * Declares the Retrofit contract for the customer, vehicle, funding source, zone and ticket
 * endpoints, resolved against whatever base URL the Retrofit instance is built with. Nearly every
 * call is a suspend function returning Response, so callers check the status code and the nullable
 * body themselves rather than relying on exceptions for non-2xx replies. Authenticated calls take
 * the session cookie as an explicit Cookie header argument on each request. Registration, password
 * reset, password change, logout and login send no cookie. The last method exposes the login
 * endpoint as a Call for callers outside coroutines.
 */
package au.com.evvilin.parki.unisa.datasource.network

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
import au.com.evvilin.parki.unisa.models.requests.RegisterCustomerRequest

import retrofit2.Call
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query

interface ApiServiceRetrofit {

    /**
     * Response<Void> carries no body, so success is judged only from the status code.
     */
    @POST("api/customer/register")
    suspend fun registerCustomer(@Body registerCustomerRequest: RegisterCustomerRequest): Response<Void>

    @GET("api/customer/funding")
    suspend fun loadCustomer(@Header("Cookie") cookie: String): Response<Customer>

    @GET("logout")
     suspend fun logout(): Response<Void>

    @POST("api/user/password/reset")
    suspend fun resetPassword(@Body resetPasswordRequest: ResetPasswordRequest): Response<Void>

    @POST("api/customer/change")
    suspend fun changePassword(@Body changePasswordRequest: ChangePasswordRequest): Response<Void>

    /**
     * Retrofit omits a null query parameter, so a null cId sends the request with no cId at all.
     */
    @GET("api/country/state")
    suspend fun getState(
        @Header("Cookie") cookie: String,
        @Query("cId") cId: Long?,
    ): Response<List<State>>

    @GET("api/customer/vehicle")
    suspend fun getVehicle(@Header("Cookie") cookie: String): Response<List<Vehicle>>

    @GET("api/customer/fundingsource")
    suspend fun getFundingSources(@Header("Cookie") cookie: String): Response<List<FundingSource>>

    /**
     * Retrofit rejects a null value for a path parameter, so customerId here and the other
     * nullable path ids must be non-null at call time.
     */
    @PUT("api/customer/{customerId}")
    suspend fun updateCustomer(
        @Header("Cookie") cookie: String,
        @Path("customerId") customerId: Long?,
        @Body customer: Customer
    ): Response<Customer>


    // Register Vehicle
    @POST("api/customer/vehicle/register")
    suspend fun registerVehicle(
        @Header("Cookie") cookie: String,
        @Body registerVehicleRequest: RegisterVehicleRequest
    ): Response<Customer>

    // Delete Vehicle
    @DELETE("api/customer/vehicle/{vehicleId}")
    suspend fun deleteVehicle(
        @Header("Cookie") cookie: String,
        @Path("vehicleId") vehicleId: Long?
    ): Response<Customer>

    // Register Funding Source
    @POST("api/customer/fundingsource/register")
    suspend fun registerFundingSource(
        @Header("Cookie") cookie: String,
        @Body registerFundingSource: RegisterFundingSource
    ): Response<Customer>

    /**
     * Login sends no cookie, and the Profile body is the only result this method exposes.
     */
    @POST("api/customer/unisa/authenticate")
    suspend fun login(
        @Body credentials: AuthenticationCredentials
    ): Response<Profile>

    /**
     * The client filter is fixed in the URL string rather than passed as a parameter.
     */
    @GET("api/zone/client?client=unisa")
    suspend fun findZonesForUniSA(@Header("Cookie") cookie: String): Response<List<FindZoneResponse>>

    @GET("api/zone/{zoneId}")
    suspend fun findZoneById(
        @Header("Cookie") cookie: String,
        @Path("zoneId") zoneId: Long?
    ): Response<FindZoneResponse>


    // Calculate Fee and Expiry
    @POST("api/ticket/calculate")
    suspend fun calculateFeeAndExpiry(
        @Header("Cookie") cookie: String,
        @Body ticketRequest: TicketRequest
    ): Response<Fee>

    // Start Ticket
    @POST("api/ticket/start")
    suspend fun startTicket(
        @Header("Cookie") cookie: String,
        @Body ticketRequest: TicketRequest
    ): Response<Ticket>

    /**
     * Stopping a ticket is a GET keyed only by the path id, and it returns the resulting Ticket.
     */
    @GET("api/ticket/stop/{ticketID}")
    suspend fun stopTicket(
        @Header("Cookie") cookie: String,
        @Path("ticketID") ticketID: Long?
    ): Response<Ticket>

    @GET("api/ticket/unisa/history")
    suspend fun getTicketHistory(@Header("Cookie") cookie: String): Response<List<Ticket>>

    @GET("api/ticket/unisa/active")
    suspend fun getActiveTickets(@Header("Cookie") cookie: String): Response<List<Ticket>>

    /**
     * This uses the same endpoint as login but returns a Call that the caller must execute or
     * enqueue itself.
     */
    @POST("api/customer/unisa/authenticate")
    fun authenticateUser2(@Body credentials: AuthenticationCredentials): Call<Profile>

}
