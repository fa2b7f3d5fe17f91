package au.com.evvilin.parki.unisa

import android.app.AlarmManager
import android.view.View
import android.widget.TextView
import au.com.evvilin.parki.unisa.presentation.nav.NavigationActivity
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/** Job 7: the parking session screen, its refresh, and stopping with the charge message. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ParkingSessionTest {
    /**
     * Taken once at class set-up so alarms can be read both while the session runs and after it
     * stops.
     */
    private val alarms = shadowOf(RuntimeEnvironment.getApplication().getSystemService(AlarmManager::class.java))

    @Test
    fun reopenedSessionShowsTicketRequotesAndStops() {
        val email = "session@example.com"
        // The backend's clock runs 20 minutes behind only while the ticket starts; it is put right
        // again before the app reopens.
        serverClockAhead(-20 * 60) { AppRun.startParking(email, 90) } // parked 20 minutes ago
        val nav = AppRun.signIn(email).get() as NavigationActivity // the app opened again
        // The estimated fee is filled in only when the quote comes back, so the other fields are
        // read after it.
        AppRun.waitFor { text(nav, R.id.estimated_fee).takeIf { it.isNotEmpty() } }
        val ticket = AppRun.backend.ticketsOf(email).single()
        // Built the way the expiry line reads: a 12-hour clock in the phone's own zone, so the
        // test passes in any zone.
        val expiry = DateTimeFormatter.ofPattern("h:mm a", Locale.US).withZone(ZoneId.systemDefault()).format(ticket.expiry)
        // "0 : 20" is hours and minutes of the 20 minutes parked so far, not of the 90 paid for.
        assertEquals(listOf("Parking Session", "ABC123", "0 : 20", "$5.25", "$1.17", "Expiry Time \n$expiry"),
            listOf(R.id.nav_toolbar_title, R.id.session_registration, R.id.session_length, R.id.session_max_fee,
                R.id.estimated_fee, R.id.session_expiry_time).map { text(nav, it) })

        // Counted before the tap so that only the requests the refresh causes are searched.
        val before = AppRun.backend.received().size
        AppRun.tap(nav.findViewById(R.id.nav_toolbar), "Refresh")
        // The toast shows at the tap, before any quote has been answered.
        assertEquals("Fee payable updating", ShadowToast.getTextOfLatestToast())
        // The tap sends two quotes at once, and only the second carries the ticket; they may arrive in either order.
        val quote = AppRun.waitFor { AppRun.backend.received().drop(before).firstOrNull { it.path == "/api/ticket/calculate" && it.body.contains("\"ticketId\":") } }
        // A refresh quotes the minutes parked so far (20), not the paid length.
        assertTrue(quote.body, quote.body.contains("\"ticketId\":${ticket.id}") && quote.body.contains("\"duration\":20"))

        // The PendingIntents are kept before stopping, because stopping takes them off the
        // scheduled list and they must still be checked for cancellation.
        val alarmsSet = alarms.scheduledAlarms.map { it.operation!! }
        // The app's own wording, with its brackets and full stops, is part of what is checked.
        assertEquals("A fee of $1.17 has been charged to your credit card for a duration of (20 minutes.).", stop(nav))
        assertTrue(AppRun.backend.ticketsOf(email).single().ended != null)
        assertEquals(listOf<Any>(), alarms.scheduledAlarms)
        assertEquals(listOf(true, true, true), alarmsSet.map { shadowOf(it).isCanceled }) // the same PendingIntents, as Android matches them
        // Once stopped, the app is back on the purchase screen with the PAYG title.
        assertTrue(nav.findViewById<View>(R.id.purchase_screen).isShown)
        assertEquals("PAYG", text(nav, R.id.nav_toolbar_title))
    }

    @Test
    fun chargeMessageSaysNoFeeWhenStoppedAtOnceAndShowsAClockGapAsNegative() {
        // A session stopped at once has zero minutes, which gives this short message instead of a
        // $0.00 charge.
        assertEquals("No fee charged", stop(park("charge-none@example.com", 30)))
        // The phone's clock is ten minutes behind the server's: the session seems to end before it began.
        val message = serverClockAhead(10 * 60) { stop(park("charge-gap@example.com", 30)) }
        // The seconds that pass between start and stop can bring the gap to -9 minutes, so both
        // values are allowed; a negative length is charged $0.00.
        assertTrue(message, message.matches(Regex(
            "A fee of \\$0\\.00 has been charged to your credit card for a duration of \\(-(10|9) minutes\\.\\)\\.")))
    }

    @Test
    fun sessionThatRunsOutOnScreenEndsOnce() {
        runOut("onscreen@example.com", away = false)
        // Counted after the first ending, so any later ending shows up as another zone load.
        val loads = requests("/api/zone/client")
        // Three more minutes of main-looper time give a repeating timer room to fire again.
        ShadowLooper.idleMainLooper(3, TimeUnit.MINUTES)
        AppRun.idle()
        assertEquals(loads, requests("/api/zone/client")) // nothing keeps ending it
    }

    @Test
    fun sessionThatRunsOutWhileTheAppIsAwayEndsOnReturn() {
        runOut("away@example.com", away = true)
    }

    @Test
    fun sessionTheServerStillRunsButThePhoneSeesOverEndsOnLoad() {
        val email = "runout@example.com"
        // The phone's clock is 30 minutes ahead of the server's: the 15 minutes paid are over here.
        serverClockAhead(-30 * 60) {
            AppRun.backend.addAccount(email, "secret1")
            val vehicleId = AppRun.backend.vehiclesOf(email).single().id
            // Started directly on the backend, not through the app, so the app learns of the
            // ticket only when it loads the active one.
            AppRun.backendCall(email, "api/ticket/start", """{"zoneId":1,"vehicleId":$vehicleId,"duration":15}""")
            // Counted before sign-in, so the wait below is for the load this sign-in makes.
            val loaded = requests("/api/ticket/unisa/active")
            val nav = AppRun.signIn(email).get() as NavigationActivity
            AppRun.waitUntil { requests("/api/ticket/unisa/active") > loaded }
            // Gives the app time to end the ticket it sees as already over.
            AppRun.idle(1000)
            assertTrue(nav.findViewById<View>(R.id.purchase_screen).isShown)
        }
    }

    /**
     * Pays for 15 minutes that, on the phone's clock, end a few seconds later, and waits them out
     * [away] from the app or on its screen; a minute on, the purchase screen shows.
     */
    private fun runOut(email: String, away: Boolean) {
        // With the server 895 seconds behind, the 15 minutes paid end 5 seconds after the phone's
        // now.
        val run = serverClockAhead(-(15 * 60 - 5)) { AppRun.startParking(email, 15) }
        // Pausing and stopping the activity lets expiry pass while the app is in the background.
        if (away) run.pause().stop()
        // Real time runs until 1.5 s past expiry; maxOf keeps the sleep from going negative if
        // expiry has already passed.
        Thread.sleep(maxOf(0, AppRun.backend.ticketsOf(email).single().expiry.toEpochMilli() - System.currentTimeMillis() + 1500))
        if (away) run.start().resume()
        // Just over a minute of looper time, so timers of up to a minute run.
        ShadowLooper.idleMainLooper(61, TimeUnit.SECONDS)
        AppRun.idle()
        val nav = run.get() as NavigationActivity
        assertEquals("PAYG", text(nav, R.id.nav_toolbar_title))
        assertTrue(nav.findViewById<View>(R.id.purchase_screen).isShown)
    }

    /** How many requests for [path] the stand-in has had. */
    private fun requests(path: String) = AppRun.backend.received().count { it.path == path }

    private fun park(email: String, minutes: Int) = AppRun.startParking(email, minutes).get() as NavigationActivity

    /** Taps Stop Parking and confirms; returns the message of the dialog that follows. */
    private fun stop(nav: NavigationActivity): String {
        nav.findViewById<View>(R.id.stop_ticket_button).performClick()
        assertEquals("Are you sure you want to stop this parking session?", AppRun.visibleTexts(AppRun.dialog())[1])
        AppRun.tap(AppRun.dialog(), "Yes")
        // The stop request is answered asynchronously, so this waits until the thank-you dialog
        // replaces the confirmation.
        val shown = AppRun.waitFor { AppRun.visibleTexts(AppRun.dialog()).takeIf { it[0] == "Thank you for Parking" } }
        // Index 0 is the dialog's title; index 1 is its message.
        return shown[1]
    }

    /**
     * A negative [seconds] puts the backend's clock behind the phone's.
     */
    private fun <T> serverClockAhead(seconds: Long, run: () -> T): T {
        AppRun.backend.clock = { Instant.now().plusSeconds(seconds) }
        try {
            return run()
        } finally {
            AppRun.backend.clock = { Instant.now() }
        }
    }

    private fun text(nav: NavigationActivity, id: Int) = nav.findViewById<TextView>(id).text.toString()
}
