/*
 * Tests the update-profile screen. It is reached from the drawer's Settings, shows the signed-in
 * customer's names and e-mail, saves edits through the menu's save action and reports the outcome
 * in a dialog. The first test follows a saved change into the backend's account and, once the
 * screen's result is handed back to the navigation activity, into the drawer header's name. The
 * second walks through the field checks, fixing one field before emptying the next.
 */
package au.com.evvilin.parki.unisa

import android.widget.EditText
import android.widget.TextView
import au.com.evvilin.parki.unisa.AppRun.backend
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.UpdateProfileActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 10: Settings -> Update Profile saves the customer and hands it back to the drawer header. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ProfileTest {
    /**
     * Clicks save and returns the texts of the dialog that follows; the dialog is left open, so
     * callers tap OK themselves.
     */
    private fun save(screen: UpdateProfileActivity): List<String> {
        shadowOf(screen).clickMenuItem(R.id.save_action)
        return AppRun.dialogTexts()
    }

    @Test
    fun updatedProfileGoesBackToSettingsAndDrawer() {
        val email = "profile@parki.test"
        // The account is created with known names so the prefilled fields and the later header
        // text can be checked against them.
        backend.addAccount(email, "secret1", givenName = "Pat", familyName = "Old")
        val nav = AppRun.drawer(AppRun.signIn(email).get(), "Settings")
        AppRun.tap(nav.window.decorView, "Update Profile")
        // The start intent is peeked before open so it can be paired with the screen's result at
        // the end.
        val started = shadowOf(nav).peekNextStartedActivity()
        val screen = AppRun.open<UpdateProfileActivity>(nav)
        assertEquals(listOf("Pat", "Old", email), listOf(R.id.given_name, R.id.family_name, R.id.email_text)
            .map { screen.findViewById<EditText>(it).text.toString() })

        screen.findViewById<EditText>(R.id.family_name).setText("New")
        // A mobile number is required to save, so it is filled in along with the change.
        screen.findViewById<EditText>(R.id.mobile).setText("0400111222")
        assertTrue("Data is successfully saved" in save(screen))
        assertEquals("New", backend.account(email)!!.familyName)
        assertEquals("0400111222", backend.account(email)!!.mobile)
        AppRun.tap(AppRun.dialog(), "OK")
        // Delivers the screen's result to nav as the reply to the started intent; the header is
        // read only after this.
        AppRun.returnResult(nav, started, screen)
        val header = nav.findViewById<TextView>(R.id.nav_name)
        // The given name is kept and the family name changed, so the header reads Pat followed by
        // New.
        assertEquals("Pat New", header.text.toString())
    }

    @Test
    fun fieldChecksInOrder() {
        val nav = AppRun.drawer(AppRun.signIn("profilechecks@parki.test").get(), "Settings")
        AppRun.tap(nav.window.decorView, "Update Profile")
        val screen = AppRun.open<UpdateProfileActivity>(nav)
        // With only the prefilled fields, the mobile number check is the one reported.
        assertTrue("Please enter a mobile number" in save(screen))
        AppRun.tap(AppRun.dialog(), "OK")
        screen.findViewById<EditText>(R.id.mobile).setText("0400111222")
        // Each step fixes the previous field and empties the next, so one message per save shows
        // the order of checks: mobile, then given name, then family name.
        screen.findViewById<EditText>(R.id.given_name).setText("")
        assertTrue("Please enter a given name" in save(screen))
        AppRun.tap(AppRun.dialog(), "OK")
        screen.findViewById<EditText>(R.id.given_name).setText("Sam")
        screen.findViewById<EditText>(R.id.family_name).setText("")
        assertTrue("Please enter a family name" in save(screen))
        // No PUT whose body names this account reached the backend.
        assertTrue(backend.received().none { it.method == "PUT" && it.body.contains("profilechecks") })
    }
}
