/*
 * Tests the login screen: a successful sign-in, what remember-me keeps for the next start, the
 * field checks and the server's refusal. prefs builds a new AppPrefs on every access, so each
 * check sees what is stored at that moment. AppRun.launch starts the app again within the same
 * test, and nextScreen tells whether the login screen has moved on.
 */
package au.com.evvilin.parki.unisa

import android.widget.CompoundButton
import android.widget.EditText
import android.widget.TextView
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.presentation.nav.NavigationActivity
import com.afollestad.materialdialogs.MaterialDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 2: sign in from the login screen; its field checks, the server's refusal and remember-me. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class SignInTest {
    private val backend = AppRun.backend
    /**
     * This is a getter rather than a stored value, so each use builds AppPrefs on the application.
     */
    private val prefs get() = AppPrefs(RuntimeEnvironment.getApplication())

    @Test
    fun signInOpensProfileAndNextStartSignsInByItself() {
        val email = "signin@example.com"
        // Only the requests made from here on are examined.
        val before = backend.received().size
        val nav = AppRun.signIn(email).get() as NavigationActivity
        assertEquals(email, nav.profile!!.customer!!.email)
        val paths = backend.received().drop(before).map { it.path }
        // Signing in calls /logout first, then the authenticate endpoint.
        assertEquals(listOf("/logout", "/api/customer/unisa/authenticate"), paths.take(2))
        // The stored cookie is a SESSION cookie.
        assertTrue(prefs.PREF_COOKIE!!.startsWith("SESSION="))
        assertTrue(prefs.IS_REMEMBER_ME)
        assertEquals(email, prefs.PREF_USER)
        assertEquals("secret1", prefs.PREF_PASSWORD)

        // A new launch with remember-me stored goes on to the navigation activity with no input.
        val again = AppRun.launch().get()
        AppRun.idle(2500)
        // Waits until the relaunched login activity has started its next screen.
        val next = AppRun.waitFor { AppRun.nextScreen(again) }
        assertEquals(NavigationActivity::class.java.name, next.component!!.className)
    }

    @Test
    fun withoutRememberMeNextStartWaitsOnLogin() {
        backend.addAccount("forget@example.com", "secret1")
        val login = AppRun.launch().get()
        AppRun.idle(2500)
        // With remember-me unchecked, the next launch must stop at login.
        login.findViewById<CompoundButton>(R.id.login_remember_me).isChecked = false
        login.findViewById<TextView>(R.id.login_email).text = "forget@example.com"
        login.findViewById<TextView>(R.id.login_password).text = "secret1"
        login.findViewById<TextView>(R.id.login_sign_in_button).performClick()
        AppRun.waitFor { AppRun.nextScreen(login) }

        val again = AppRun.launch().get()
        // A longer idle than the other launches, giving any automatic sign-in time to start before
        // the check.
        AppRun.idle(3500)
        assertNull(AppRun.nextScreen(again))
        // The e-mail is still filled in, although no automatic sign-in happens.
        assertEquals("forget@example.com", again.findViewById<TextView>(R.id.login_email).text.toString())
    }

    @Test
    fun fieldChecksThenServerRefusalMessage() {
        backend.addAccount("refused@example.com", "secret1")
        val login = AppRun.launch().get()
        AppRun.idle(2500)
        val email = login.findViewById<EditText>(R.id.login_email)
        val password = login.findViewById<EditText>(R.id.login_password)
        val signIn = login.findViewById<TextView>(R.id.login_sign_in_button)
        val before = backend.received().size

        // With an empty form, the e-mail error comes first.
        signIn.performClick()
        assertEquals(login.getString(R.string.error_field_required), email.error)
        email.setText("refused@example.com")
        signIn.performClick()
        // With an e-mail but no password, the error moves to the password field.
        assertEquals(login.getString(R.string.error_invalid_password), password.error)
        email.setText("refused.example.com")
        password.setText("wrong1")
        signIn.performClick()
        // With a password present, an e-mail lacking @ gives the format error.
        assertEquals(login.getString(R.string.error_invalid_email), email.error)
        // None of the three attempts reached the server.
        assertEquals(before, backend.received().size)

        email.setText("refused@example.com")
        signIn.performClick()
        val dialog = AppRun.waitFor { ShadowDialog.getLatestDialog() as MaterialDialog? }
        val texts = AppRun.visibleTexts(dialog.window!!.decorView)
        // Correct format but a wrong password: the server's message is shown.
        assertTrue(texts.toString(), "Incorrect password for refused@example.com" in texts)
        assertNull(AppRun.nextScreen(login))
        // A refused sign-in leaves remember-me unset in the preferences.
        assertFalse(prefs.IS_REMEMBER_ME)
    }
}
