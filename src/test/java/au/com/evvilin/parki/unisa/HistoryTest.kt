package au.com.evvilin.parki.unisa

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.evvilin.parki.unisa.AppRun.backend
import com.fasterxml.jackson.databind.ObjectMapper
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 9: the drawer's History lists the parking sessions from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HistoryTest {
    private val http = OkHttpClient()

    /** A finished 20 minute session in City West ($3.50 an hour), parked through the stand-in's own endpoints. */
    private fun park(email: String) {
        val cookie = backend.sessionCookie(email)
        val vehicleId = backend.vehiclesOf(email).first().id
        fun call(path: String, body: String?) = http.newCall(Request.Builder().url(backend.baseUrl + path)
            .header("Cookie", cookie).apply { if (body != null) post(body.toRequestBody("application/json".toMediaType())) }
            .build()).execute().use { ObjectMapper().readTree(it.body!!.string()) }
        val ticket = call("api/ticket/start", """{"zoneId":1,"vehicleId":$vehicleId,"duration":60}""")
        val now = backend.clock
        backend.clock = { now().plus(Duration.ofMinutes(20)) }
        try { call("api/ticket/stop/${ticket["id"].asLong()}", null) } finally { backend.clock = now }
    }

    @Test
    fun historyListsPastSessionsAndRefreshes() {
        val email = "history@parki.test"
        backend.addAccount(email, "secret1", registration = "HIS123")
        park(email)
        val nav = AppRun.drawer(email, R.id.nav_parking_history)
        val list = nav.findViewById<RecyclerView>(R.id.parking_history_list)
        AppRun.waitFor { list.adapter?.itemCount?.takeIf { it == 1 } }
        AppRun.idle()
        val texts = AppRun.visibleTexts(list)
        assertTrue(texts.toString(), texts.containsAll(listOf("City West", "HIS123", "$1.17")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Expiry: ") })

        park(email)
        AppRun.pullToRefresh(nav.findViewById<SwipeRefreshLayout>(R.id.parking_history_swipe))
        AppRun.waitFor { list.adapter!!.itemCount.takeIf { it == 2 } }
    }

    @Test
    fun emptyHistorySaysSo() {
        AppRun.drawer("nohistory@parki.test", R.id.nav_parking_history)
        val texts = AppRun.waitFor { AppRun.visibleTexts(AppRun.dialog()).takeIf { it.isNotEmpty() } }
        assertTrue(texts.toString(), "Empty ticket history" in texts)
    }
}
