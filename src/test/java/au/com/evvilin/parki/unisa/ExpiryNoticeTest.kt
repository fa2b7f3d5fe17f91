/*
 * Pays for a one-hour session through the app, then fires each alarm that paying scheduled and
 * reads the notification it leaves behind. Alarms are sorted by trigger time, so the messages must
 * come out as fifteen minutes left, five minutes left, then expired. Tapping the last notice must
 * start AppActivity.
 */
package au.com.evvilin.parki.unisa

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import au.com.evvilin.parki.unisa.presentation.AppActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 8: the alarms that paying sets post their notices; tapping one opens the app. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ExpiryNoticeTest {
    @Test
    fun alarmsPostTheirNoticesAndTappingOneOpensTheApp() {
        val app = RuntimeEnvironment.getApplication()
        AppRun.startParking("expiry@example.com", 60)
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        val alarms = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms.sortedBy { it.triggerAtMs }
        val messages = alarms.map { alarm ->
            alarm.operation!!.send()
            AppRun.idle()
            // single requires exactly one notification after each alarm, so each notice must
            // replace or clear the one before it.
            notices.allNotifications.single().extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString()
        }
        assertEquals(listOf("Your parking ticket will expire in 15 mins", "Your parking ticket will expire in 5 mins",
            "Your parking session is expired!"), messages)

        val notice = notices.allNotifications.single()
        assertEquals("Parki UniSA", notice.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        // Sending the content intent does what a tap on the notice does.
        notice.contentIntent.send()
        AppRun.idle()
        assertEquals(AppActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }
}
