/*
 * Walks the registration screen reached from the login screen's register button, step by step
 * through its continue buttons, by typing into fields and picking rows from dialogs. The field a
 * holds the activity launched by openRegister, and every other helper reads it, so openRegister
 * must run first in each test. fillAndConfirm enters one complete set of valid data. The tests
 * then check what the backend stored, which field each step refuses, and the server's message for
 * an address already taken. The card expiry is two years from now, so it always lies in the
 * future.
 */
package au.com.evvilin.parki.unisa

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.navigation.findNavController
import au.com.evvilin.parki.unisa.presentation.nav.ui.custom.MonthYearPickerDialogFragment
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import java.time.YearMonth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 3: register from the login screen in five steps; their checks and the server's refusal. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class RegisterTest {
    private val backend = AppRun.backend
    private lateinit var a: Activity
    private val expiry = YearMonth.now().plusYears(2)

    /**
     * Launches the app, idles 2.5 s for the login screen, taps register and checks the nav
     * destination.
     */
    private fun openRegister() {
        a = AppRun.launch().get()
        AppRun.idle(2500)
        click(R.id.login_register_button)
        assertEquals(R.id.registerFragment, destination())
    }

    /**
     * The id of the nav host's current destination, used to tell which screen is showing.
     */
    private fun destination() = a.findNavController(R.id.nav_host_fragment).currentDestination!!.id
    private fun view(id: Int) = a.findViewById<TextView>(id)
    private fun type(id: Int, text: String) = view(id).setText(text)
    /**
     * Null when the field has no error; the bad-value checks rely on this.
     */
    private fun error(id: Int) = view(id).error?.toString()
    /**
     * Idles after each click so the click's work has run before the next step starts.
     */
    private fun click(id: Int) { a.findViewById<View>(id).performClick(); AppRun.idle() }
    private fun shown(id: Int) = a.findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Depth-first search for the first TextView whose text equals text; returns null if none
     * matches.
     */
    private fun find(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { find(root.getChildAt(it), text) }
        else -> null
    }

    /** Clicks the row of the shown list dialog that reads [text]. */
    private fun pick(text: String) {
        // Waits until the latest dialog contains the text. The matching TextView may sit inside
        // the clickable row, so the loop below climbs parents until one has a click listener.
        var row = AppRun.waitFor { ShadowDialog.getLatestDialog()?.window?.decorView?.let { find(it, text) } }
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        AppRun.idle()
    }

    private fun pickExpiry() {
        click(R.id.register_step4_expiry)
        // The month-year picker must be the only fragment of its type; single fails otherwise.
        val picker = (a as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<MonthYearPickerDialogFragment>().single()
        val dialog = picker.dialog as AlertDialog
        dialog.findViewById<NumberPicker>(R.id.myp_year)!!.value = expiry.year
        // The month picker counts from zero, so March, month 3, is set as 2.
        dialog.findViewById<NumberPicker>(R.id.myp_month)!!.value = expiry.monthValue - 1
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        AppRun.idle()
    }

    private fun fillAndConfirm(email: String) {
        click(R.id.register_action_continue_1)
        type(R.id.register_step2_email, email)
        type(R.id.register_step2_password, "secret9")
        type(R.id.register_step2_confirm_password, "secret9")
        type(R.id.register_step2_given_name, "Ada")
        type(R.id.register_step2_family_name, "Lovelace")
        click(R.id.register_action_continue_2)
        type(R.id.register_step3_registration, "XY789Z")
        click(R.id.register_step3_state)
        pick("Victoria")
        click(R.id.register_action_continue_3)
        click(R.id.register_step4_card_type)
        pick("Mastercard")
        // A sixteen-digit number whose last four digits, 4444, are what the confirm step shows.
        type(R.id.register_step4_card_number, "5555555555554444")
        pickExpiry()
        type(R.id.register_step4_ccv, "321")
        click(R.id.register_action_continue_4)
        assertTrue(shown(R.id.register_step5))
    }

    private fun dialog() = AppRun.waitFor { ShadowDialog.getLatestDialog() as? MaterialDialog }

    @Test
    fun registerSendsWhatWasTypedAndReturnsToLogin() {
        openRegister()
        fillAndConfirm("ada@example.com")
        // The confirm step shows the card as its last four digits.
        assertEquals(listOf("ada@example.com", "4444", "XY789Z"),
            listOf(R.id.register_confirm_email, R.id.register_confirm_card, R.id.register_confirm_rego).map { view(it).text.toString() })
        click(R.id.register_action_continue_5)

        val dialog = dialog()
        assertTrue("Successful Registration" in AppRun.visibleTexts(dialog.window!!.decorView))
        val account = backend.account("ada@example.com")!!
        assertEquals(listOf("Ada", "Lovelace", "secret9"), listOf(account.givenName, account.familyName, account.password))
        val vehicle = backend.vehiclesOf("ada@example.com").single()
        assertEquals(listOf("XY789Z", "Victoria"), listOf(vehicle.registration, vehicle.state))
        val card = backend.cardsOf("ada@example.com").single()
        // The card type is stored in upper case, although Mastercard was picked.
        assertEquals(listOf("MASTERCARD", "4444", expiry), listOf(card.cardType, card.last4, card.expiry))
        dialog.getActionButton(WhichButton.POSITIVE).performClick()
        AppRun.idle()
        // The dialog's positive button takes the app back to login.
        assertEquals(R.id.loginFragment, destination())
    }

    @Test
    fun eachStepChecksItsFields() {
        openRegister()
        click(R.id.register_action_continue_1)
        checks(R.id.register_action_continue_2, R.id.register_step3,
            Triple(R.id.register_step2_email, "notanemail", "bea@example.com"),
            Triple(R.id.register_step2_password, "abc", "secret9"),
            Triple(R.id.register_step2_confirm_password, "SECRET9", "secret9"),
            Triple(R.id.register_step2_given_name, "", "Bea"),
            Triple(R.id.register_step2_family_name, "", "Smith"))
        checks(R.id.register_action_continue_3, R.id.register_step4, Triple(R.id.register_step3_registration, "", "AB12"))

        // Card type is picked rather than typed, so it is checked here and not through checks.
        click(R.id.register_action_continue_4)
        assertEquals("Invalid card type", error(R.id.register_step4_card_type))
        click(R.id.register_step4_card_type)
        pick("Visa")
        // Twelve digits are refused; the sixteen-digit number below passes, and the date check is
        // reported next.
        type(R.id.register_step4_card_number, "411111111111")
        click(R.id.register_action_continue_4)
        assertEquals("Invalid card number", error(R.id.register_step4_card_number))
        type(R.id.register_step4_card_number, "4111111111111111")
        click(R.id.register_action_continue_4)
        assertEquals("Invalid card date", error(R.id.register_step4_expiry))
        pickExpiry()
        checks(R.id.register_action_continue_4, R.id.register_step5, Triple(R.id.register_step4_ccv, "", "123"))
    }

    /**
     * Field by field: with its bad value, [button] marks that field and [next] stays hidden; then
     * the good value goes in. With all good, [next] shows.
     */
    private fun checks(button: Int, next: Int, vararg fields: Triple<Int, String, String>) {
        // Each field gets its bad value while the earlier fields already hold good ones, so the
        // error seen belongs to that field.
        for ((id, bad, good) in fields) {
            type(id, bad)
            click(button)
            assertTrue("no error on ${a.resources.getResourceEntryName(id)}", error(id) != null && !shown(next))
            type(id, good)
            // The error is cleared by hand; typing the good value is not relied on to clear it.
            view(id).error = null
        }
        click(button)
        assertTrue(shown(next))
    }

    @Test
    fun takenEmailShowsServerMessage() {
        backend.addAccount("taken@example.com", "secret1")
        openRegister()
        fillAndConfirm("taken@example.com")
        click(R.id.register_action_continue_5)
        assertTrue("An account already exists for taken@example.com" in AppRun.visibleTexts(dialog().window!!.decorView))
        // The existing account keeps the given name it was created with.
        assertEquals("Test", backend.account("taken@example.com")!!.givenName)
        // After the refusal the app stays on the register screen.
        assertEquals(R.id.registerFragment, destination())
    }
}
