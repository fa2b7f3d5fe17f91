/*
 * Launches the app through AppRun on a 360x640 dp xhdpi Robolectric screen. It checks that the
 * launcher opens AppActivity under MainApplication on the splash destination, and that after
 * AppRun.idle(2500) the login destination shows a text starting with Version. It then saves a
 * screenshot.
 */
package au.com.evvilin.parki.unisa

import androidx.navigation.findNavController
import au.com.evvilin.parki.unisa.presentation.AppActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Job 1: the launcher intent starts AppActivity in MainApplication's Hilt graph; splash, then login. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class StartTest {
    @Test
    fun launcherShowsSplashThenLogin() {
        val activity = AppRun.launch().get()
        assertTrue(activity is AppActivity)
        assertTrue(activity.application is MainApplication)
        val nav = activity.findNavController(R.id.nav_host_fragment)
        assertEquals(R.id.splashScreenFragment, nav.currentDestination!!.id)

        // The splash must have handed over to login within this idle time, or the next assertion
        // fails.
        AppRun.idle(2500)
        assertEquals(R.id.loginFragment, nav.currentDestination!!.id)
        val texts = AppRun.visibleTexts(activity.window.decorView)
        println("Visible texts: $texts")
        assertTrue(texts.any { it.startsWith("Version") })
        AppRun.screenshot(activity, File("target/screen.png"))
    }
}
