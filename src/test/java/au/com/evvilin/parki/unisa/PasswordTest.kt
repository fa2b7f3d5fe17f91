/*
 * Drives the change-password screen under Robolectric. Each test signs in, opens Settings from the
 * drawer, taps Change Password and takes the screen that opens, then fills the three fields and
 * saves through the menu. submit reads the dialog's texts before dismissing it with OK, so the
 * same screen can be submitted many times in a row. Results are checked in the backend's stored
 * account and in the screen's own appPrefs.
 */
package au.com.evvilin.parki.unisa

import android.widget.EditText
import au.com.evvilin.parki.unisa.AppRun.backend
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.ChangePasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 11: Settings -> Change Password checks the fields, changes the password and keeps the new one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class PasswordTest {
    /**
     * Signs in as the given address, opens Settings in the drawer, taps the Change Password text
     * in the window, and returns the activity that AppRun.open gives for nav.
     */
    private fun open(email: String): ChangePasswordActivity {
        val nav = AppRun.drawer(AppRun.signIn(email).get(), "Settings")
        AppRun.tap(nav.window.decorView, "Change Password")
        return AppRun.open(nav)
    }

    /** Fills old, new and confirm, saves, and gives the dialog's texts. */
    private fun submit(screen: ChangePasswordActivity, old: String, new: String, confirm: String): List<String> {
        listOf(R.id.txt_old_password to old, R.id.txt_new_password to new, R.id.txt_confirm_password to confirm)
            .forEach { (id, text) -> screen.findViewById<EditText>(id).setText(text) }
        // Saving goes through the options menu item, so the fields must be set before this click.
        shadowOf(screen).clickMenuItem(R.id.save_action)
        // The texts are read while this dialog is still the one shown, before OK is tapped on it.
        val texts = AppRun.dialogTexts()
        AppRun.tap(AppRun.dialog(), "OK")
        return texts
    }

    @Test
    fun changesPasswordAndSavesIt() {
        val email = "password@parki.test"
        val screen = open(email)
        assertTrue("Successfully Changed Password" in submit(screen, "secret1", "secret2", "secret2"))
        // The new password is checked in two places: the backend's account and the preference the
        // screen reads through appPrefs.
        assertEquals("secret2", backend.account(email)!!.password)
        assertEquals("secret2", screen.appPrefs.PREF_PASSWORD)
        // A successful change closes the screen.
        assertTrue(screen.isFinishing)
    }

    @Test
    fun fieldChecksThenServerMessage() {
        val screen = open("passwordchecks@parki.test")
        // In each bad case the other fields hold valid values, so only one check fails per submit
        // and its message shows which rule caught it.
        assertTrue("Please enter Old Password." in submit(screen, "", "secret2", "secret2"))
        assertTrue("Please enter New Password." in submit(screen, "secret1", "", ""))
        assertTrue("Confirm Password does not match." in submit(screen, "secret1", "secret2", "SECRET2"))
        assertTrue("Old Password does not match on the current Password." in submit(screen, "wrong99", "secret2", "secret2"))
        // None of the four cases above reach the server: no change request naming this account was
        // received, so even the wrong old password is caught on the phone.
        assertTrue(backend.received().none { it.path == "/api/customer/change" && "passwordchecks" in it.body })
        // The stand-in refuses a short password; its message is shown as sent.
        assertTrue("The new password must be at least 6 characters" in submit(screen, "secret1", "abc", "abc"))
        // The refused change leaves the saved password at its old value.
        assertEquals("secret1", screen.appPrefs.PREF_PASSWORD)
    }
}
