/*
 * Signs in an account with a known first and last name and checks the navigation screen. The
 * drawer header shows the full name and the e-mail, and the first screen is PurchaseFragment. The
 * test then picks each drawer item in turn and waits until the matching fragment is resumed in the
 * content frame with its toolbar title. It ends by checking that the drawer is closed.
 */
package au.com.evvilin.parki.unisa

import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import au.com.evvilin.parki.unisa.presentation.nav.NavigationActivity
import au.com.evvilin.parki.unisa.presentation.nav.ui.history.ParkingHistoryFragment
import au.com.evvilin.parki.unisa.presentation.nav.ui.purchase.PurchaseFragment
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 5: the main screen's drawer header, its first screen, and the drawer's switches with their titles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class MainScreenTest {
    @Test
    fun headerShowsCustomerAndDrawerSwitchesScreens() {
        AppRun.backend.addAccount("main@example.com", "secret1", "Mia", "Nguyen")
        val nav = AppRun.signIn("main@example.com").get() as NavigationActivity
        assertEquals("Mia Nguyen", nav.findViewById<TextView>(R.id.nav_name).text.toString())
        assertEquals("main@example.com", nav.findViewById<TextView>(R.id.nav_email).text.toString())
        // Sign-in lands on the purchase screen, titled PAYG, before any drawer tap.
        showsScreen(nav, PurchaseFragment::class.java, "PAYG")

        AppRun.drawer(nav, "Parking History")
        showsScreen(nav, ParkingHistoryFragment::class.java, "History")
        AppRun.drawer(nav, "Settings")
        showsScreen(nav, SettingsFragment::class.java, "Settings")
        // Returning to Pay As You Go checks that a screen can be shown again after another has
        // replaced it.
        AppRun.drawer(nav, "Pay As You Go")
        showsScreen(nav, PurchaseFragment::class.java, "PAYG")
        // Picking an item must also close the drawer that AppRun.drawer opened.
        assertFalse(nav.findViewById<DrawerLayout>(R.id.drawer_layout).isDrawerOpen(GravityCompat.START))
    }

    private fun showsScreen(nav: NavigationActivity, type: Class<out Fragment>, title: String) {
        // Polled, because the fragment swap and the title change take effect on later looper
        // turns. isResumed rules out a fragment that is attached but not yet running.
        AppRun.waitFor {
            val shown = nav.supportFragmentManager.findFragmentById(R.id.frmContentFrame)
            val titleText = nav.findViewById<TextView>(R.id.nav_toolbar_title).text.toString()
            // takeIf turns a passing check into a non-null value, which is the only thing that
            // ends waitFor before its limit.
            true.takeIf { type.isInstance(shown) && shown!!.isResumed && titleText == title }
        }
    }
}
