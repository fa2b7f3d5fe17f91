/*
 * Checks the Parking History screen against sessions created directly on the backend. park starts
 * a 60-minute ticket, moves the backend clock 20 minutes ahead and stops the ticket, so the
 * session ends early and costs 20 minutes. The first test reads the row and then refreshes to find
 * a second session. The second test expects a dialog when the account has no sessions.
 */
package au.com.evvilin.parki.unisa

import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.evvilin.parki.unisa.AppRun.backend
import java.time.Duration
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 9: the drawer's History lists the parking sessions from the server. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class HistoryTest {
    /** A finished 20 minute session in City West ($3.50 an hour), parked through the stand-in's own endpoints. */
    private fun park(email: String) {
        // Parks the account's first vehicle, so the account must already have one.
        val vehicleId = backend.vehiclesOf(email).first().id
        val ticket = AppRun.backendCall(email, "api/ticket/start", """{"zoneId":1,"vehicleId":$vehicleId,"duration":60}""")
        val now = backend.clock
        backend.clock = { now().plus(Duration.ofMinutes(20)) }
        // The clock is restored in finally, so a failed stop does not leave later calls running 20
        // minutes ahead.
        try { AppRun.backendCall(email, "api/ticket/stop/${ticket["id"].asLong()}") } finally { backend.clock = now }
    }

    @Test
    fun historyListsPastSessionsAndRefreshes() {
        val email = "history@parki.test"
        backend.addAccount(email, "secret1", registration = "HIS123")
        park(email)
        val nav = AppRun.drawer(AppRun.signIn(email).get(), "Parking History")
        val list = nav.findViewById<RecyclerView>(R.id.parking_history_list)
        // The count is checked first. One more idle then lets the row bind before its texts are
        // read.
        AppRun.waitUntil { list.adapter?.itemCount == 1 }
        AppRun.idle()
        val texts = AppRun.visibleTexts(list)
        // The fee is 20 minutes at $3.50 an hour: 3.50 / 3 = 1.1667, which rounds to $1.17.
        assertTrue(texts.toString(), texts.containsAll(listOf("City West", "HIS123", "$1.17")))
        assertTrue(texts.toString(), texts.any { it.startsWith("Expiry: ") })

        park(email)
        val swipe = nav.findViewById<SwipeRefreshLayout>(R.id.parking_history_swipe)
        AppRun.pullToRefresh(swipe)
        // The second session shows only after the refresh, which brings the count to two.
        AppRun.waitUntil { list.adapter!!.itemCount == 2 }
        assertFalse("still refreshing", swipe.isRefreshing)
    }

    @Test
    fun emptyHistorySaysSo() {
        AppRun.drawer(AppRun.signIn("nohistory@parki.test").get(), "Parking History")
        val texts = AppRun.dialogTexts()
        assertTrue(texts.toString(), "Empty ticket history" in texts)
    }
}
