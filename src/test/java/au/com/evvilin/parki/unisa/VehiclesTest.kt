/*
 * Drives the Manage Vehicles and Add Vehicle screens under Robolectric and checks both what they
 * show and what AppRun.backend holds afterwards. Each test signs in through AppRun, opens Settings
 * from the drawer and taps Manage Vehicles. listScreen then waits until ABC123, the default
 * registration of the backend's addAccount, is listed. Add Vehicle is opened from the list's add
 * button, and its state picker is reached through openStates, because the row opens the picker
 * only after the states have loaded. Dialogs are read with AppRun.dialogTexts and closed by
 * tapping their buttons.
 */
package au.com.evvilin.parki.unisa

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.evvilin.parki.unisa.AppRun.backend
import au.com.evvilin.parki.unisa.presentation.nav.NavigationActivity
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.vehicle.AddVehicleActivity
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.vehicle.ManageVehiclesActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Jobs 12 and 13: Settings -> Manage Vehicles lists, deletes and adds the customer's vehicles. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class VehiclesTest {
    /**
     * Every visible text in the vehicle list, so a registration counts as listed once its row
     * shows it; the last-vehicle test waits for this to be empty.
     */
    private fun rows(screen: ManageVehiclesActivity) = AppRun.visibleTexts(screen.findViewById<RecyclerView>(R.id.manage_vehicle_list))

    /** Taps the state row until it opens the list, which it does once the states have come from the server. */
    private fun openStates(screen: AddVehicleActivity) = AppRun.waitFor {
        screen.findViewById<View>(R.id.update_vehicle_state__row).performClick()
        // Null until the latest dialog is both showing and holds Select State, so an older dialog
        // from an earlier step is never taken for the picker.
        ShadowDialog.getLatestDialog()?.takeIf { it.isShowing && "Select State" in AppRun.visibleTexts(it.window!!.decorView) }
    }

    /** Manage Vehicles, once it lists the account's vehicle. */
    private fun listScreen(email: String): ManageVehiclesActivity {
        val nav = AppRun.drawer(AppRun.signIn(email).get(), "Settings")
        AppRun.tap(nav.window.decorView, "Manage Vehicles")
        val list = AppRun.open<ManageVehiclesActivity>(nav)
        AppRun.waitUntil { "ABC123" in rows(list) }
        return list
    }

    /** Manage Vehicles and Add Vehicle opened from it. */
    private fun addScreen(email: String): Pair<ManageVehiclesActivity, AddVehicleActivity> {
        val list = listScreen(email)
        list.findViewById<View>(R.id.manage_vehicle_add).performClick()
        return list to AppRun.open(list)
    }

    @Test
    fun fourVehiclesHideAddThenDeleteOneAndHandTheListBack() {
        val email = "vehicles@parki.test"
        // VEH1 plus the three registered through the API make four, the count at which the screen
        // warns and hides its add button.
        backend.addAccount(email, "secret1", registration = "VEH1")
        for (rego in listOf("VEH2", "VEH3", "VEH4")) {
            AppRun.backendCall(email, "api/customer/vehicle/register", """{"registration":"$rego","state":"SA"}""")
        }
        val nav = AppRun.drawer(AppRun.signIn(email).get(), "Settings") as NavigationActivity
        AppRun.tap(nav.window.decorView, "Manage Vehicles")
        // Peeked before open() so that the intent that started Manage Vehicles is still at hand
        // for returnResult at the end.
        val started = shadowOf(nav).peekNextStartedActivity()
        val screen = AppRun.open<ManageVehiclesActivity>(nav)
        assertTrue("You can register up to four vehicles. Delete a vehicle to add another one." in AppRun.dialogTexts())
        AppRun.tap(AppRun.dialog(), "OK")
        assertEquals(View.GONE, screen.findViewById<View>(R.id.manage_vehicle_add).visibility)
        assertTrue(rows(screen).containsAll(listOf("VEH1", "VEH2", "VEH3", "VEH4")))

        AppRun.tap(screen.findViewById(R.id.manage_vehicle_list), "VEH3")
        assertTrue("Are you sure you want to delete vehicle VEH3?" in AppRun.dialogTexts())
        AppRun.tap(AppRun.dialog(), "Yes")
        // The row goes only after the delete reaches the server, so this waits rather than
        // checking at once.
        AppRun.waitUntil { "VEH3" !in rows(screen) }
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.manage_vehicle_add).visibility)
        // The backend keeps a deleted vehicle but archived, and vehiclesOf lists only unarchived
        // ones, in the order they were added.
        assertEquals(listOf("VEH1", "VEH2", "VEH4"), backend.vehiclesOf(email).map { it.registration })

        // Up finishes the screen; returnResult passes its result back, and the drawer activity's
        // customer must then hold the same three vehicles.
        shadowOf(screen).clickMenuItem(android.R.id.home)
        AppRun.returnResult(nav, started, screen)
        assertEquals(listOf("VEH1", "VEH2", "VEH4"), nav.getCustomer()!!.vehicles!!.map { it.registration })
    }

    @Test
    fun deletingTheLastVehicleEmptiesTheList() {
        val list = listScreen("lastvehicle@parki.test")
        AppRun.tap(list.findViewById(R.id.manage_vehicle_list), "ABC123")
        AppRun.tap(AppRun.dialog(), "Yes")
        AppRun.waitUntil { rows(list).isEmpty() }
        assertEquals(0, backend.vehiclesOf("lastvehicle@parki.test").size)
    }

    @Test
    fun stateRowAsksAgainBeforeTheStatesHaveCome() {
        val list = listScreen("vehiclestates@parki.test")
        list.findViewById<View>(R.id.manage_vehicle_add).performClick()
        val screen = synchronized(backend) { // the stand-in answers nothing while this is held
            // The state row is tapped while the server cannot answer, so the states have not come
            // yet; openStates must then keep tapping until the picker opens.
            AppRun.open<AddVehicleActivity>(list).also { it.findViewById<View>(R.id.update_vehicle_state__row).performClick() }
        }
        openStates(screen)
        AppRun.tap(AppRun.dialog(), "Tasmania")
        assertEquals("Tasmania", screen.findViewById<TextView>(R.id.update_vehicle_state).text.toString())
    }

    @Test
    fun addVehicleWithStateFromServer() {
        val email = "addvehicle@parki.test"
        val (list, screen) = addScreen(email)
        openStates(screen)
        // South Australia and Tasmania come from the server's state list, so the test waits for
        // them before choosing.
        AppRun.waitUntil { AppRun.visibleTexts(AppRun.dialog()).containsAll(listOf("Select State", "South Australia", "Tasmania")) }
        AppRun.tap(AppRun.dialog(), "Victoria")
        // Typed in lower case; the backend upper-cases registrations, which is why NEW42 is looked
        // up below.
        screen.findViewById<EditText>(R.id.update_vehicle_registration).setText("new42")
        shadowOf(screen).clickMenuItem(R.id.save_action)
        assertTrue("Successfully added a vehicle" in AppRun.dialogTexts())
        AppRun.tap(AppRun.dialog(), "OK")
        assertTrue(screen.isFinishing)
        assertEquals("Victoria", backend.vehiclesOf(email).single { it.registration == "NEW42" }.state)

        AppRun.pullToRefresh(list.findViewById<SwipeRefreshLayout>(R.id.manage_vehicle_swipe_container))
        AppRun.waitUntil { "NEW42" in rows(list) }
    }

    @Test
    fun addVehicleChecksThenServerMessage() {
        val email = "addvehiclechecks@parki.test"
        val screen = addScreen(email).second
        // Each save dismisses its dialog with OK, so the next save starts with none open.
        fun save(): List<String> {
            shadowOf(screen).clickMenuItem(R.id.save_action)
            return AppRun.dialogTexts().also { AppRun.tap(AppRun.dialog(), "OK") }
        }
        // The screen checks registration, then state, and only then sends; ABC123 is already on
        // the account, so the server refuses it.
        assertTrue("Please enter registration." in save())
        screen.findViewById<EditText>(R.id.update_vehicle_registration).setText("ABC123")
        assertTrue("Please select a state." in save())
        openStates(screen)
        AppRun.tap(AppRun.dialog(), "South Australia")
        assertTrue("Vehicle ABC123 is already registered" in save())
        assertEquals(1, backend.vehiclesOf(email).size)
    }
}
