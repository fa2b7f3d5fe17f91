/*
 * Exercises the pay-as-you-go purchase screen of the navigation activity against the in-process
 * backend. One test picks a zone, a vehicle and a duration, confirms payment, and checks the
 * session screen and the stored ticket. It then allows exact alarms and checks the three alarms
 * set from the ticket's expiry. The other tests switch the default network off and on through the
 * ConnectivityManager shadow, so that data fails to load and Pay Now reports each missing piece in
 * turn, or pick durations to check the label, the quoted fee and the zone's limits. Some steps
 * hold AppRun.backend's monitor so the screen can be read before a reply arrives.
 */
package au.com.evvilin.parki.unisa

import android.app.Activity
import android.app.AlarmManager
import android.content.DialogInterface
import android.net.ConnectivityManager
import android.provider.Settings
import android.view.View
import android.widget.NumberPicker
import android.widget.TextView
import au.com.evvilin.parki.unisa.presentation.nav.NavigationActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/** Job 6: pay for parking, and the purchase screen's checks and duration rules. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PurchaseTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun payForParkingStartsSessionAndSetsAlarms() {
        val nav = AppRun.signIn("pay@example.com").get() as NavigationActivity
        // Waits until the vehicle row shows the account's registration before any picking starts.
        AppRun.waitFor { text(nav, R.id.vehicle_row_text).takeIf { it == "ABC123" } }
        assertEquals("City West", text(nav, R.id.purchase_zone_row_text))
        nav.findViewById<View>(R.id.purchase_zone_row_text).performClick()
        AppRun.tap(AppRun.dialog(), "City East")
        nav.findViewById<View>(R.id.vehicle_row_text).performClick()
        AppRun.tap(AppRun.dialog(), "ABC123")
        // One hour and thirty minutes, which is 90 paid minutes, as the ticket check below
        // confirms.
        AppRun.pickDuration(nav, 1, 30)
        // This is the City East quote for 90 minutes; waiting for this exact text skips any quote
        // left over from before the zone change.
        AppRun.waitFor { text(nav, R.id.purchase_fee_label).takeIf { it == "$6.00" } }
        // The expiry shown on the purchase screen is kept to compare with the confirm dialog and
        // the session screen.
        val expiry = text(nav, R.id.purchase_expiry_time_label).removePrefix("Expiry: ")

        nav.findViewById<View>(R.id.purchase_pay_now_action).performClick()
        assertEquals("You are about to pay for parking at City East, for an amount of $6.00 valid to $expiry using vehicle (ABC123)",
            AppRun.visibleTexts(AppRun.dialog())[1])
        AppRun.tap(AppRun.dialog(), "Yes")
        AppRun.waitFor { nav.findViewById<View>(R.id.stop_and_start_screen).takeIf { it.isShown } }
        assertEquals("Parking Session", text(nav, R.id.nav_toolbar_title))
        assertEquals("ABC123", text(nav, R.id.session_registration))
        assertEquals("$6.00", text(nav, R.id.session_max_fee))
        assertEquals("Expiry Time \n$expiry", text(nav, R.id.session_expiry_time))

        val ticket = AppRun.backend.ticketsOf("pay@example.com").single()
        // Zone id 2 is the picked City East, not the City West shown first.
        assertEquals(2L to 90, ticket.zoneId to ticket.paidMinutes)
        // Exact alarms are not allowed yet: the system's screen for them opens, and on return,
        // once they are allowed there, the alarms are set.
        val settings = generateSequence { shadowOf(nav).nextStartedActivityForResult }
            .first { it.intent.action == Settings.ACTION_REQUEST_SCHEDULE_EXACT_ALARM }
        val alarmManager = shadowOf(app.getSystemService(AlarmManager::class.java))
        // No alarm is set before exact alarms are allowed.
        assertEquals(0, alarmManager.scheduledAlarms.size)
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        // The returned code is RESULT_CANCELED, yet the alarms are set afterwards, so setting them
        // follows the permission and not the result code.
        shadowOf(nav).receiveResult(settings.intent, Activity.RESULT_CANCELED, null)
        AppRun.idle()
        val alarms = alarmManager.scheduledAlarms
        val expiryMs = ticket.expiry.toEpochMilli()
        // Alarms fire fifteen and five minutes before expiry and at expiry itself; for example, an
        // expiry of 10:30 gives 10:15, 10:25 and 10:30.
        assertEquals(listOf(expiryMs - 15 * 60_000, expiryMs - 5 * 60_000, expiryMs), alarms.map { it.triggerAtMs }.sorted())
    }

    @Test
    fun payNowChecksZoneVehicleDurationAndQuoteInTurn() {
        val nav = AppRun.signIn("checks@example.com").get() as NavigationActivity
        AppRun.waitFor { text(nav, R.id.vehicle_row_text).takeIf { it.isNotEmpty() } }
        // The network drops, then the purchase screen opens again: nothing loads.
        AppRun.drawer(nav, "Settings")
        network(false)
        AppRun.drawer(nav, "Pay As You Go")
        // No zone has loaded, so the zone check is the first one Pay Now reports.
        assertPayNowSays(nav, "Please select a parking zone")

        // Back online, the zones come; the network drops again before the vehicles are asked for.
        network(true)
        nav.findViewById<View>(R.id.purchase_zone_row_text).performClick()
        val loading = nav.findViewById<View>(R.id.purchase_progress_holder)
        // Polls up to 500 rounds of 20 ms, about ten seconds, for the progress holder to appear.
        var tries = 0
        while (!loading.isShown && tries++ < 500) {
            Thread.sleep(20)
            synchronized(AppRun.backend) { // the stand-in answers nothing while this is held
                // Running the main looper inside the lock lets the zone request go out while its
                // answer cannot yet arrive, so the network goes off between the two.
                ShadowLooper.idleMainLooper()
                if (loading.isShown) network(false) // the zones are asked for, not yet answered
            }
        }
        AppRun.waitFor { text(nav, R.id.purchase_zone_row_text).takeIf { it.isNotEmpty() } }
        // Zones are shown but vehicles never loaded, so the vehicle check comes next.
        assertPayNowSays(nav, "Please select or add a vehicle")

        network(true)
        nav.findViewById<View>(R.id.vehicle_row_text).performClick()
        AppRun.waitFor { text(nav, R.id.vehicle_row_text).takeIf { it.isNotEmpty() } }
        // A vehicle is present but no duration has been picked yet.
        assertPayNowSays(nav, "Please select a valid duration")

        // With the network off, the 1 h 0 min pick gets no quote, so the fee stays zero.
        network(false)
        AppRun.pickDuration(nav, 1, 0)
        assertPayNowSays(nav, "Fee should not be zero")
    }

    @Test
    fun durationShowsHoursAndMinutesAndIsTrimmedToZoneMaximum() {
        val nav = AppRun.signIn("duration@example.com").get() as NavigationActivity
        AppRun.waitFor { text(nav, R.id.vehicle_row_text).takeIf { it.isNotEmpty() } }
        nav.findViewById<View>(R.id.purchase_zone_row_text).performClick()
        AppRun.tap(AppRun.dialog(), "City East") // at most 180 minutes, at least 15
        val shown = mutableListOf<String>()
        var fee = "$0.00"
        for ((hours, minutes) in listOf(0 to 45, 1 to 0, 2 to 15, 3 to 30, 0 to 10)) {
            synchronized(AppRun.backend) { // the stand-in holds its quote until the picked duration is read
                AppRun.pickDuration(nav, hours, minutes)
                shown += text(nav, R.id.purchase_duration_row_text)
            }
            // Waits for a fee that differs from the last one, which is this pick's quote; each
            // pick in the list is quoted a different fee.
            fee = AppRun.waitFor { text(nav, R.id.purchase_fee_label).takeIf { it != fee } }
            shown += text(nav, R.id.purchase_duration_row_text) + " " + fee
        }
        // The label read inside the lock is the pick as shown before its quote. 3 h 30 already
        // reads 3 hours there, while 10 minutes turns into the 15-minute minimum only by the time
        // the quote arrives.
        assertEquals(listOf("45 minutes", "45 minutes $3.00", "1 hour", "1 hour $4.00", "2 hours 15 minutes",
            "2 hours 15 minutes $9.00", "3 hours", "3 hours $12.00", "10 minutes", "15 minutes $1.00"), shown)

        AppRun.pickDuration(nav, 1, 20, DialogInterface.BUTTON_NEUTRAL) // Maximum
        // Choosing the neutral button applies the maximum whatever was picked, and the hours
        // picker stops at 3.
        assertEquals(3, ShadowAlertDialog.getLatestAlertDialog().findViewById<NumberPicker>(R.id.hours_spinner).maxValue)
        assertEquals("3 hours", text(nav, R.id.purchase_duration_row_text))
    }

    private fun text(nav: NavigationActivity, id: Int) = nav.findViewById<TextView>(id).text.toString()

    /**
     * Turns the default network on or off in the ConnectivityManager shadow.
     */
    private fun network(on: Boolean) =
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(on)

    /**
     * Taps Pay Now, reads the dialog's second text as its message, and dismisses the dialog with
     * OK.
     */
    private fun assertPayNowSays(nav: NavigationActivity, message: String) {
        nav.findViewById<View>(R.id.purchase_pay_now_action).performClick()
        assertEquals(message, AppRun.visibleTexts(AppRun.dialog())[1])
        AppRun.tap(AppRun.dialog(), "OK")
    }
}
