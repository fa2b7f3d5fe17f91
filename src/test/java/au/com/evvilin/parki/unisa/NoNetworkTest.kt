/*
 * Checks AppActivity's no-network notice through Robolectric's ConnectivityManager shadow. With no
 * active network at launch the notice shows, and it goes once the app's registered callbacks hear
 * of a network with internet capability. After the activity is stopped and resumed, a network that
 * comes and is lost at once must leave the notice showing.
 */
package au.com.evvilin.parki.unisa

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import org.robolectric.shadows.ShadowNetworkCapabilities

/** Job 17: AppActivity's snackbar shows while no network is available and goes when one is. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class NoNetworkTest {
    @Test
    fun noticeShowsWithoutNetworkAndGoesWhenOneComes() {
        val app = RuntimeEnvironment.getApplication()
        val cm = shadowOf(app.getSystemService(ConnectivityManager::class.java))
        // Clearing the active network before launch makes the app's first check find none.
        cm.setActiveNetworkInfo(null)
        val run = AppRun.launch()
        val activity = run.get()
        AppRun.idle(500)
        val notice = app.getString(R.string.error_network)
        assertTrue(notice in AppRun.visibleTexts(activity.window.decorView))

        val network = ShadowNetwork.newInstance(42)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        cm.setNetworkCapabilities(network, capabilities)
        // The app must have registered a network callback by now. The test calls those callbacks
        // itself, as the system would.
        assertTrue(cm.networkCallbacks.isNotEmpty())
        // toList copies the callbacks, so one that registers or unregisters during the call does
        // not disturb the loop.
        cm.networkCallbacks.toList().forEach { it.onAvailable(network) }
        AppRun.idle(1000)
        assertFalse(notice in AppRun.visibleTexts(activity.window.decorView))

        // Away from the app, that network goes unseen; back, another comes and goes: none is left.
        run.pause().stop()
        run.start().resume()
        val other = ShadowNetwork.newInstance(43)
        cm.setNetworkCapabilities(other, capabilities)
        // Available and then lost in one step ends with no network, so the notice must come back.
        cm.networkCallbacks.toList().forEach { it.onAvailable(other); it.onLost(other) }
        AppRun.idle(1000)
        assertTrue(notice in AppRun.visibleTexts(activity.window.decorView))
    }
}
