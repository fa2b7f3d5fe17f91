/*
 * Stand-in for the Parki UniSA app's backend server ("https://api.backend.example/"), which can't
 * be had here. It is a plain HTTP server on 127.0.0.1 (OkHttp's MockWebServer with a dispatcher)
 * that serves only the endpoints MainRepository calls through ApiServiceRetrofit, with JSON in the
 * shapes of the app's domain/model classes. It keeps its state in memory (accounts, session
 * cookies, vehicles, cards, tickets) and computes every answer from it; zones, rates and states
 * come from backend-data.json beside it. Errors are JSON {"message": "..."} with a non-2xx status,
 * as the app's screens read them.
 */
package au.com.evvilin.parki.unisa.stubs

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.File
import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.net.InetAddress
import java.time.Duration
import java.time.Instant
import java.time.OffsetDateTime
import java.time.YearMonth
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.UUID
import java.util.concurrent.CountDownLatch
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** A refused request: answered with [status] and {"message": [message]}. */
class ApiError(val status: Int, override val message: String) : RuntimeException(message)

/** [seed] replaces backend-data.json (same format), e.g. for a zone with few bays. */
class BackendStub(seed: InputStream? = null) {

    class Account(
        val id: Long, var email: String, var password: String, var givenName: String, var familyName: String,
        var mobile: String?, var address1: String?, var address2: String?, var citySuburb: String?,
        var state: String?, var zipCode: String?, var country: String?
    )
    class Vehicle(val id: Long, val accountId: Long, val registration: String, val state: String?,
                  val country: String?, val type: String, var archived: Boolean = false)
    class Card(val id: Long, val accountId: Long, val cardType: String, val last4: String,
               val expiry: YearMonth, val cardholder: String?, var active: Boolean = true)
    class Ticket(val id: Long, val accountId: Long, val zoneId: Long, val vehicleId: Long, val location: JsonNode?,
                 val entered: Instant, val paidMinutes: Int, val ticketFee: BigDecimal) {
        var ended: Instant? = null; var chargedMinutes: Int? = null; var paidAmount: BigDecimal? = null; var expired = false
        val expiry: Instant get() = entered.plusSeconds(paidMinutes * 60L)
    }
    /** One request as received; [path] is the URL path without the query, e.g. "/api/ticket/start". */
    data class Received(val method: String, val path: String, val query: String?, val headers: Headers, val body: String)
    private class Reply(val body: Any?, val status: Int = 200, val setCookie: String? = null)

    private val mapper = ObjectMapper().enable(DeserializationFeature.USE_BIG_DECIMAL_FOR_FLOATS)
    private val data: JsonNode = (seed ?: defaultSeed()).use { mapper.readTree(it) }
    private val currency = data.path("currencyCode").asText("AUD")
    private val gstRate: BigDecimal = data.path("gstRate").decimalValue()
    private val maxVehicles = data.path("maxVehiclesPerAccount").asInt(4)
    private val zones: Map<Long, ObjectNode> = data.path("zones").associate { it.path("id").asLong() to it as ObjectNode }

    private var lastId = 100L
    private val accounts = linkedMapOf<Long, Account>()
    private val sessions = mutableMapOf<String, Long>()
    private val vehicles = mutableListOf<Vehicle>()
    private val cards = mutableListOf<Card>()
    private val tickets = mutableListOf<Ticket>()
    private val log = mutableListOf<Received>()
    private val resets = mutableListOf<String>()
    private var server: MockWebServer? = null

    /** The stand-in's clock; a test may move it, e.g. to let a parking session expire. */
    @Volatile var clock: () -> Instant = { Instant.now() }

    /** Starts listening on 127.0.0.1 ([port] 0 picks a free one); returns the base URL. */
    fun start(port: Int = 0): String {
        val s = MockWebServer()
        s.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = handle(request)
        }
        s.start(InetAddress.getByName("127.0.0.1"), port)
        server = s
        return baseUrl
    }

    /** "http://127.0.0.1:<port>/": ApiServiceRetrofit's paths are relative to it. */
    val baseUrl: String get() = "http://127.0.0.1:${checkNotNull(server) { "not started" }.port}/"

    fun shutdown() { server?.shutdown(); server = null }

    // ---- for tests: what came in, and the state it built ------------------------------------
    @Synchronized fun received(): List<Received> = log.toList()
    @Synchronized fun lastBody(path: String): String? = log.lastOrNull { it.path == "/" + path.trimStart('/') }?.body
    @Synchronized fun accounts(): List<Account> = accounts.values.toList()
    @Synchronized fun account(email: String): Account? = findAccount(email)
    @Synchronized fun vehiclesOf(email: String): List<Vehicle> = findAccount(email)?.let { activeVehicles(it.id) }.orEmpty()
    @Synchronized fun cardsOf(email: String): List<Card> = cards.filter { it.accountId == findAccount(email)?.id }
    @Synchronized fun ticketsOf(email: String): List<Ticket> = tickets.filter { it.accountId == findAccount(email)?.id }
    /** E-mails of the accounts a password reset was asked for, oldest first. */
    @Synchronized fun passwordResets(): List<String> = resets.toList()

    /** Seeds an account as the register endpoint would, with a vehicle and a valid Visa card. */
    @Synchronized
    fun addAccount(email: String, password: String, givenName: String = "Test", familyName: String = "Driver",
                   registration: String? = "ABC123", cardNumber: String? = "4111111111111111"): Account {
        val expiry = thisMonth().plusYears(3)
        register(mapper.createObjectNode().put("email", email).put("password", password)
            .put("givenName", givenName).put("familyName", familyName)
            .put("registration", registration).put("state", "South Australia")
            .put("cardType", "Visa").put("cardNumber", cardNumber).put("expiryDate", expiry.toString()).put("securityCode", "123"))
        return findAccount(email)!!
    }

    /** Opens a session for [email] without the login call; returns the Cookie header value. */
    @Synchronized
    fun sessionCookie(email: String): String {
        val token = UUID.randomUUID().toString()
        sessions[token] = (findAccount(email) ?: throw IllegalArgumentException("no account $email")).id
        return "$COOKIE=$token"
    }

    // ---- dispatch ----------------------------------------------------------------------------
    @Synchronized
    private fun handle(req: RecordedRequest): MockResponse {
        val method = req.method ?: "GET"
        val url = req.requestUrl
        val path = url?.encodedPath ?: req.path.orEmpty().substringBefore('?')
        val body = req.body.clone().readUtf8()
        log += Received(method, path, url?.encodedQuery, req.headers, body)
        val reply = try {
            tickets.forEach { settle(it) }
            route(method, path.trimEnd('/'), url, req, body)
        } catch (e: ApiError) {
            Reply(mapOf("message" to e.message), e.status)
        } catch (e: JsonProcessingException) {
            Reply(mapOf("message" to "Malformed JSON body: ${e.originalMessage}"), 400)
        } catch (e: Exception) {
            Reply(mapOf("message" to "Internal error: $e"), 500)
        }
        val response = MockResponse().setResponseCode(reply.status).setHeader("Cache-Control", "no-store")
        reply.setCookie?.let { response.addHeader("Set-Cookie", it) }
        if (reply.body != null) {
            response.setHeader("Content-Type", "application/json; charset=utf-8").setBody(mapper.writeValueAsString(reply.body))
        }
        return response
    }

    private fun route(method: String, p: String, url: HttpUrl?, req: RecordedRequest, body: String): Reply = when {
        method == "POST" && p == "/api/customer/register" -> register(read(body))
        method == "GET" && p == "/logout" -> logout(req)
        method == "POST" && p == "/api/customer/unisa/authenticate" -> login(read(body))
        method == "POST" && p == "/api/user/password/reset" -> resetPassword(read(body))
        method == "POST" && p == "/api/customer/change" -> changePassword(read(body))
        method == "GET" && p == "/api/country/state" -> Reply(states(url?.queryParameter("cId")))
        method == "GET" && p == "/api/customer/vehicle" -> Reply(activeVehicles(user(req).id).map(::vehicleJson))
        method == "POST" && p == "/api/customer/vehicle/register" -> Reply(registerVehicle(user(req), read(body)))
        method == "DELETE" && p.startsWith("/api/customer/vehicle/") -> Reply(deleteVehicle(user(req), idAt(p)))
        method == "GET" && p == "/api/customer/fundingsource" ->
            user(req).let { me -> Reply(cards.filter { it.accountId == me.id && it.active }.map(::cardJson)) }
        method == "POST" && p == "/api/customer/fundingsource/register" -> Reply(registerCard(user(req), read(body)))
        method == "PUT" && Regex("/api/customer/[^/]+").matches(p) -> Reply(updateCustomer(user(req), p, read(body)))
        method == "GET" && p == "/api/zone/client" -> user(req).let { Reply(zonesFor(url?.queryParameter("client"))) }
        method == "POST" && p == "/api/ticket/calculate" -> Reply(quote(user(req), read(body)))
        method == "POST" && p == "/api/ticket/start" -> Reply(startTicket(user(req), read(body)))
        method == "GET" && p.startsWith("/api/ticket/stop/") -> Reply(stopTicket(user(req), idAt(p)))
        method == "GET" && p == "/api/ticket/unisa/active" -> Reply(activeTickets(user(req).id).map(::ticketJson))
        method == "GET" && p == "/api/ticket/unisa/history" -> user(req).let { me ->
            Reply(tickets.filter { it.accountId == me.id && it.ended != null }.sortedByDescending { it.entered }.map(::ticketJson))
        }
        else -> throw ApiError(404, "No endpoint for $method $p")
    }

    // ---- accounts and sessions ---------------------------------------------------------------
    private fun register(n: JsonNode): Reply {
        val email = n.text("email")?.lowercase() ?: throw ApiError(400, "An e-mail address is required")
        if (!EMAIL.matches(email)) throw ApiError(400, "'$email' is not a valid e-mail address")
        if (findAccount(email) != null) throw ApiError(409, "An account already exists for $email")
        val password = n.get("password")?.asText().orEmpty()
        if (password.length < 6) throw ApiError(400, "The password must be at least 6 characters")
        val given = n.text("givenName") ?: throw ApiError(400, "A given name is required")
        val family = n.text("familyName") ?: throw ApiError(400, "A family name is required")
        val rego = n.text("registration")?.let(::checkRego)
        val id = ++lastId
        val card = n.text("cardNumber")?.let { checkCard(n, id, "$given $family") }
        accounts[id] = Account(id, email, password, given, family, n.text("mobile"), n.text("address1"), n.text("address2"),
            n.text("citySuburb"), n.text("customerState"), n.text("zipCode"), n.text("customerCountry") ?: "Australia")
        // The sign-up form doesn't check the vehicle's state, so it is stored as given.
        if (rego != null) vehicles += Vehicle(++lastId, id, rego, n.text("state") ?: n.path("newState").text("stateName"),
            n.text("country") ?: "Australia", "CAR")
        if (card != null) cards += card
        return Reply(null)
    }

    private fun login(n: JsonNode): Reply {
        val email = n.text("username") ?: throw ApiError(400, "An e-mail address is required")
        val account = findAccount(email) ?: throw ApiError(401, "No account found for $email")
        if (account.password != n.get("password")?.asText()) throw ApiError(401, "Incorrect password for $email")
        val token = UUID.randomUUID().toString()
        sessions[token] = account.id
        val profile = mapOf("customer" to customerJson(account), "tickets" to activeTickets(account.id).map(::ticketJson))
        return Reply(profile, setCookie = "$COOKIE=$token; Path=/; HttpOnly")
    }

    private fun logout(req: RecordedRequest): Reply {
        token(req)?.let { sessions.remove(it) }
        return Reply(null)
    }

    private fun resetPassword(n: JsonNode): Reply {
        val email = n.text("email")
        val mobile = n.text("mobile")
        val account = when {
            email != null -> findAccount(email)
            mobile != null -> accounts.values.firstOrNull { it.mobile == mobile }
            else -> throw ApiError(400, "An e-mail address or mobile number is required")
        } ?: throw ApiError(404, "No account found for ${email ?: mobile}")
        resets += account.email
        return Reply(null)
    }

    private fun changePassword(n: JsonNode): Reply {
        val email = n.text("email") ?: throw ApiError(400, "An e-mail address is required")
        val account = findAccount(email) ?: throw ApiError(404, "No account found for $email")
        if (account.password != n.get("oldPassword")?.asText()) throw ApiError(400, "The old password is incorrect")
        val newPassword = n.get("newPassword")?.asText().orEmpty()
        if (newPassword.length < 6) throw ApiError(400, "The new password must be at least 6 characters")
        account.password = newPassword
        return Reply(null)
    }

    private fun updateCustomer(account: Account, p: String, n: JsonNode): Any {
        if (p.substringAfterLast('/').toLongOrNull() != account.id) throw ApiError(403, "You may only update your own profile")
        val given = n.text("givenName") ?: throw ApiError(400, "A given name is required")
        val family = n.text("familyName") ?: throw ApiError(400, "A family name is required")
        val email = n.text("email")?.lowercase() ?: account.email
        if (email != account.email) {
            if (!EMAIL.matches(email)) throw ApiError(400, "'$email' is not a valid e-mail address")
            if (findAccount(email) != null) throw ApiError(409, "An account already exists for $email")
        }
        account.apply {
            this.email = email; givenName = given; familyName = family
            mobile = n.text("mobile") ?: mobile; address1 = n.text("address1") ?: address1
            address2 = n.text("address2") ?: address2; citySuburb = n.text("citySuburb") ?: citySuburb
            state = n.text("state") ?: state; zipCode = n.text("zipCode") ?: zipCode; country = n.text("country") ?: country
        }
        return customerJson(account)
    }

    private fun user(req: RecordedRequest): Account {
        val token = token(req) ?: throw ApiError(401, "Not signed in: the request has no session cookie")
        return sessions[token]?.let { accounts[it] } ?: throw ApiError(401, "Your session has ended; please sign in again")
    }

    /** The session token from the Cookie header, whether it holds "SESSION=t" or a whole Set-Cookie value. */
    private fun token(req: RecordedRequest): String? = req.headers.values("Cookie").flatMap { it.split(';') }
        .map { it.trim() }.lastOrNull { it.startsWith("$COOKIE=") }?.substringAfter('=')?.takeIf { it.isNotEmpty() }

    private fun findAccount(email: String) = accounts.values.firstOrNull { it.email.equals(email.trim(), ignoreCase = true) }

    // ---- states, vehicles, cards -------------------------------------------------------------
    private fun states(cId: String?): List<JsonNode> {
        val countries = data.path("countries").filter { cId == null || it.path("id").asText() == cId }
        if (countries.isEmpty()) throw ApiError(404, "No country with id $cId")
        return countries.flatMap { it.path("states").toList() }
    }

    private fun activeVehicles(accountId: Long) = vehicles.filter { it.accountId == accountId && !it.archived }

    private fun registerVehicle(account: Account, n: JsonNode): Any {
        val rego = checkRego(n.text("registration") ?: throw ApiError(400, "A registration is required"))
        val asked = n.text("state") ?: throw ApiError(400, "A state is required")
        val state = states(null).firstOrNull {
            it.path("stateName").asText().equals(asked, true) || it.path("stateCode").asText().equals(asked, true)
        } ?: throw ApiError(400, "Unknown state '$asked'")
        val type = (n.text("vehicleType") ?: "CAR").uppercase()
        if (type !in setOf("CAR", "MOTORBIKE")) throw ApiError(400, "Unknown vehicle type '$type'")
        val mine = activeVehicles(account.id)
        if (mine.any { it.registration == rego }) throw ApiError(409, "Vehicle $rego is already registered")
        if (mine.size >= maxVehicles) throw ApiError(409, "An account may hold at most $maxVehicles vehicles")
        vehicles += Vehicle(++lastId, account.id, rego, state.path("stateName").asText(), n.text("country") ?: "Australia", type)
        return customerJson(account)
    }

    private fun deleteVehicle(account: Account, id: Long): Any {
        val vehicle = activeVehicles(account.id).firstOrNull { it.id == id } ?: throw ApiError(404, "No vehicle with id $id")
        if (activeTickets(account.id).any { it.vehicleId == id }) {
            throw ApiError(409, "Vehicle ${vehicle.registration} is in an active parking session")
        }
        vehicle.archived = true
        return customerJson(account)
    }

    private fun checkRego(raw: String): String {
        val rego = raw.uppercase().replace(" ", "").replace("-", "")
        if (!Regex("[A-Z0-9]{1,9}").matches(rego)) throw ApiError(400, "'$raw' is not a valid registration")
        return rego
    }

    /** Registering a card replaces the account's current one. */
    private fun registerCard(account: Account, n: JsonNode): Any {
        val card = checkCard(n, account.id, "${account.givenName} ${account.familyName}")
        cards.filter { it.accountId == account.id }.forEach { it.active = false }
        cards += card
        return customerJson(account)
    }

    private fun checkCard(n: JsonNode, accountId: Long, holder: String): Card {
        val type = when (n.text("cardType")?.uppercase()?.replace(" ", "")) {
            "VISA" -> "VISA"
            "MASTERCARD" -> "MASTERCARD"
            "AMEX", "AMERICANEXPRESS" -> "AMEX"
            else -> throw ApiError(400, "The card type must be Visa, Mastercard or Amex")
        }
        val number = n.text("cardNumber").orEmpty().replace(" ", "")
        if (!Regex("\\d{13,19}").matches(number) || !luhn(number)) throw ApiError(400, "The card number is not valid")
        val expiry = try {
            YearMonth.parse(n.text("expiryDate").orEmpty().take(7))
        } catch (e: DateTimeParseException) {
            throw ApiError(400, "The card expiry must be given as yyyy-MM")
        }
        if (expiry.isBefore(thisMonth())) throw ApiError(400, "The card has expired")
        if (!Regex("\\d{3,4}").matches(n.text("securityCode").orEmpty())) throw ApiError(400, "The security code must be 3 or 4 digits")
        return Card(++lastId, accountId, type, number.takeLast(4), expiry, n.text("cardholder") ?: holder)
    }

    private fun luhn(number: String) = number.reversed().mapIndexed { i, c ->
        val d = c - '0'
        if (i % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0

    private fun thisMonth() = YearMonth.from(clock().atZone(ZoneId.systemDefault()))

    // ---- zones, quotes, tickets --------------------------------------------------------------
    private fun zonesFor(client: String?): List<Any> {
        if (client == null) throw ApiError(400, "The client parameter is required")
        val found = zones.values.filter { it.path("client").asText() == client }
        if (found.isEmpty()) throw ApiError(404, "No zones for client '$client'")
        return found.map { z ->
            val ne = z.path("northEast")
            val sw = z.path("southWest")
            mapOf("zone" to zoneJson(z),
                "calculateMinimumPayDuration" to z.path("minimumMinutes").asInt(),
                "calculateMaximumPayDuration" to z.path("maximumMinutes").asInt(),
                "calculateOpenTimes" to z.path("openTimes"),
                "calculateLocationCentre" to mapOf("lat" to (ne.path("lat").asDouble() + sw.path("lat").asDouble()) / 2,
                    "lng" to (ne.path("lng").asDouble() + sw.path("lng").asDouble()) / 2),
                "calculateAvailableBays" to maxOf(0, z.path("numberOfBays").asInt() - baysInUse(z)),
                "isStandardRate" to true)
        }
    }

    private fun zone(id: Long?): ObjectNode = id?.let { zones[it] } ?: throw ApiError(404, "No zone with id $id")
    private fun baysInUse(z: JsonNode) = tickets.count { it.ended == null && it.zoneId == z.path("id").asLong() }

    /** The zone's own limits: a positive duration is raised to its minimum and cut to its maximum. */
    private fun fit(z: JsonNode, minutes: Int) =
        if (minutes <= 0) 0 else minutes.coerceIn(z.path("minimumMinutes").asInt(1), z.path("maximumMinutes").asInt(minutes))

    private fun fee(z: JsonNode, minutes: Int): BigDecimal =
        z.path("hourlyRate").decimalValue().multiply(BigDecimal(minutes)).divide(BigDecimal(60), 2, RoundingMode.HALF_UP)

    private fun gst(amount: BigDecimal): BigDecimal =
        amount.multiply(gstRate).divide(BigDecimal.ONE.add(gstRate), 2, RoundingMode.HALF_UP)

    /** A quote for a new session or, with ticketId, for the time used so far in one. */
    private fun quote(account: Account, n: JsonNode): Any {
        val existing = n.long("ticketId")?.let { id ->
            tickets.firstOrNull { it.id == id && it.accountId == account.id } ?: throw ApiError(404, "No ticket with id $id")
        }
        val z = zone(existing?.zoneId ?: n.long("zoneId"))
        val asked = n.get("duration")?.asText()?.toIntOrNull() ?: throw ApiError(400, "A duration in minutes is required")
        if (asked < 0) throw ApiError(400, "The duration cannot be negative")
        val minutes = fit(z, asked).let { if (existing != null) minOf(it, existing.paidMinutes) else it }
        val from = n.text("currentTime")?.let(::parseTime) ?: clock()
        return mapOf("amount" to fee(z, minutes), "expiryDateTime" to iso(from.plusSeconds(minutes * 60L)),
            "calculatedDuration" to minutes, "currencyCode" to currency)
    }

    private fun startTicket(account: Account, n: JsonNode): Any {
        val z = zone(n.long("zoneId"))
        val vehicleId = n.long("vehicleId")
        val vehicle = activeVehicles(account.id).firstOrNull { it.id == vehicleId }
            ?: throw ApiError(400, "Please choose one of your vehicles")
        val asked = n.get("duration")?.asText()?.toIntOrNull() ?: 0
        if (asked <= 0) throw ApiError(400, "Please select a parking duration")
        if (cards.none { it.accountId == account.id && it.active && !it.expiry.isBefore(thisMonth()) }) {
            throw ApiError(402, "No valid credit card on file; please add one under Billing")
        }
        if (activeTickets(account.id).isNotEmpty()) throw ApiError(409, "You already have an active parking session")
        if (baysInUse(z) >= z.path("numberOfBays").asInt()) throw ApiError(409, "${z.path("zoneId").asText()} is full")
        val minutes = fit(z, asked)
        val ticket = Ticket(++lastId, account.id, z.path("id").asLong(), vehicle.id, n.get("location"), clock(), minutes, fee(z, minutes))
        tickets += ticket
        return ticketJson(ticket)
    }

    /** Ends the session now and charges for the whole minutes used (within the zone's minimum and the time paid for). */
    private fun stopTicket(account: Account, id: Long): Any {
        val ticket = tickets.firstOrNull { it.id == id && it.accountId == account.id } ?: throw ApiError(404, "No ticket with id $id")
        if (ticket.ended != null) throw ApiError(409, "This parking session has already ended")
        val now = clock()
        val used = Duration.between(ticket.entered, now).toMinutes().toInt()
        val charged = minOf(fit(zone(ticket.zoneId), used), ticket.paidMinutes)
        ticket.ended = now
        ticket.chargedMinutes = charged
        ticket.paidAmount = fee(zone(ticket.zoneId), charged)
        return ticketJson(ticket)
    }

    /** A session left running past its expiry ends there, charged in full. */
    private fun settle(t: Ticket) {
        if (t.ended != null || clock().isBefore(t.expiry)) return
        t.ended = t.expiry; t.chargedMinutes = t.paidMinutes; t.paidAmount = t.ticketFee; t.expired = true
    }

    private fun activeTickets(accountId: Long) = tickets.filter { it.accountId == accountId && it.ended == null }

    // ---- JSON in the shapes of domain/model --------------------------------------------------
    private fun customerJson(a: Account) = mapOf("id" to a.id, "version" to 1, "email" to a.email,
        "givenName" to a.givenName, "familyName" to a.familyName, "mobile" to a.mobile, "address1" to a.address1,
        "address2" to a.address2, "citySuburb" to a.citySuburb, "state" to a.state, "zipCode" to a.zipCode,
        "country" to a.country, "vehicles" to activeVehicles(a.id).map(::vehicleJson))

    private fun vehicleJson(v: Vehicle) = mapOf("id" to v.id, "version" to 1, "registration" to v.registration,
        "state" to v.state, "country" to v.country, "archived" to v.archived, "active" to !v.archived, "vehicleType" to v.type)

    private fun cardJson(c: Card) = mapOf("id" to c.id, "version" to 1, "cardType" to c.cardType,
        "obfuscatedCardNumber" to "**** **** **** ${c.last4}", "expiryDate" to c.expiry.atEndOfMonth().toString(),
        "cardholder" to c.cardholder, "active" to c.active)

    /** The seed zone without the stand-in's own fields (client, limits, open times). */
    private fun zoneJson(z: ObjectNode): ObjectNode = z.deepCopy().apply {
        remove(listOf("client", "minimumMinutes", "maximumMinutes", "openTimes"))
        put("version", 1).put("baysInUse", baysInUse(z)).put("archived", false)
        put("allowReservations", false).put("allowMultiDayReservations", false)
    }

    private fun ticketJson(t: Ticket): Map<String, Any?> {
        val charged = t.paidAmount ?: BigDecimal.ZERO.setScale(2)
        return mapOf("id" to t.id, "version" to 1,
            "vehicle" to vehicleJson(vehicles.first { it.id == t.vehicleId }), "zone" to zoneJson(zone(t.zoneId)),
            "ticketType" to "SESSION", "paymentState" to if (t.ended == null) "Auth" else "Complete",
            "location" to t.location, "entered" to iso(t.entered), "exited" to iso(t.ended ?: t.expiry),
            "duration" to (t.chargedMinutes ?: t.paidMinutes), "expired" to t.expired,
            "ticketFee" to t.ticketFee, "paidAmount" to charged, "paidDuration" to t.chargedMinutes,
            "taxFee" to gst(t.paidAmount ?: t.ticketFee), "gst" to gst(t.paidAmount ?: t.ticketFee),
            "surchargeFee" to BigDecimal.ZERO.setScale(2), "surcharge" to BigDecimal.ZERO.setScale(2),
            "currencyCode" to currency, "reconciled" to (t.ended != null), "associatedTickets" to emptyList<Any>())
    }

    // ---- small helpers -----------------------------------------------------------------------
    private fun read(body: String): JsonNode {
        if (body.isBlank()) return mapper.createObjectNode()
        return mapper.readTree(body).also { if (!it.isObject) throw ApiError(400, "The body must be a JSON object") }
    }

    private fun idAt(p: String): Long =
        p.substringAfterLast('/').toLongOrNull() ?: throw ApiError(404, "'${p.substringAfterLast('/')}' is not an id")

    private fun parseTime(text: String): Instant = try {
        OffsetDateTime.parse(text).toInstant()
    } catch (e: DateTimeParseException) {
        throw ApiError(400, "currentTime '$text' is not an ISO date-time")
    }

    private fun iso(instant: Instant): String = ISO.format(instant)

    private fun JsonNode.text(name: String): String? =
        get(name)?.takeIf { it.isValueNode && !it.isNull }?.asText()?.trim()?.takeIf { it.isNotEmpty() }

    private fun JsonNode.long(name: String): Long? = get(name)?.asText()?.toLongOrNull()

    companion object {
        const val COOKIE = "SESSION"
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")
        /** Joda's own DateTime.toString() form, e.g. 2024-05-01T00:30:00.000Z, which the app's JodaModule reads. */
        private val ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSXXX").withZone(ZoneOffset.UTC)

        private fun defaultSeed(): InputStream =
            BackendStub::class.java.getResourceAsStream("/backend-data.json")
                ?: File("stubs/backend/src/main/resources/backend-data.json").takeIf { it.isFile }?.inputStream()
                ?: error("backend-data.json is neither on the classpath nor under stubs/backend/src/main/resources")

        /** Manual runs: `BackendStub [port [seed.json]]` serves on 127.0.0.1 (port 8080 by default) until stopped. */
        @JvmStatic
        fun main(args: Array<String>) {
            val stub = BackendStub(args.getOrNull(1)?.let { File(it).inputStream() })
            val url = stub.start(args.getOrNull(0)?.toInt() ?: 8080)
            Runtime.getRuntime().addShutdownHook(Thread { stub.shutdown() })
            println("Parki backend stand-in listening at $url")
            CountDownLatch(1).await()
        }
    }
}
