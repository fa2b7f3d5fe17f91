/*
 * Tests the reset-password screen reached from the login screen. openReset launches the app, taps
 * the reset link and returns the activity once it shows the reset destination. dialogTexts waits
 * for a MaterialDialog and reads its visible texts. One test follows a request for a known account
 * into the backend and back to login. The other shows the e-mail field's local errors, which send
 * nothing, and then the server's message for an unknown address.
 */
package au.com.evvilin.parki.unisa

import android.app.Activity
import android.view.View
import android.widget.EditText
import androidx.navigation.findNavController
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** Job 4: reset password from the login screen; its e-mail checks and the server's refusal. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class ResetPasswordTest {
    private val backend = AppRun.backend

    private fun openReset(): Activity {
        val activity = AppRun.launch().get()
        // Idling 2.5 s lets the login screen come up before the reset link is tapped.
        AppRun.idle(2500)
        activity.findViewById<View>(R.id.login_reset_password).performClick()
        AppRun.idle()
        assertEquals(R.id.resetPasswordFragment, nav(activity))
        return activity
    }

    private fun nav(activity: Activity) = activity.findNavController(R.id.nav_host_fragment).currentDestination!!.id

    private fun dialogTexts(): List<String> {
        // The cast yields null while no dialog has been shown, so waitFor keeps trying.
        val dialog = AppRun.waitFor { ShadowDialog.getLatestDialog() as MaterialDialog? }
        return AppRun.visibleTexts(dialog.window!!.decorView)
    }

    @Test
    fun resetSendsRequestShowsResultAndReturnsToLogin() {
        backend.addAccount("reset@example.com", "secret1")
        val activity = openReset()
        activity.findViewById<EditText>(R.id.reset_email).setText("reset@example.com")
        activity.findViewById<View>(R.id.reset_password_button).performClick()

        val texts = dialogTexts()
        assertTrue(texts.toString(), "Password reset instructions have been sent to your email address." in texts)
        // The request body holds only the e-mail address.
        assertEquals("""{"email":"reset@example.com"}""", backend.lastBody("api/user/password/reset"))
        // The backend also records the address it was asked to reset.
        assertEquals("reset@example.com", backend.passwordResets().last())
        (ShadowDialog.getLatestDialog() as MaterialDialog).getActionButton(WhichButton.POSITIVE).performClick()
        AppRun.idle()
        assertEquals(R.id.loginFragment, nav(activity))
    }

    @Test
    fun emailChecksThenServerRefusalMessage() {
        val activity = openReset()
        val email = activity.findViewById<EditText>(R.id.reset_email)
        val button = activity.findViewById<View>(R.id.reset_password_button)
        // Requests are counted so the test can show that the local checks send nothing.
        val before = backend.received().size

        button.performClick()
        // An empty field is checked first, then the address format.
        assertEquals(activity.getString(R.string.error_field_required), email.error)
        email.setText("nobody.example.com")
        button.performClick()
        assertEquals(activity.getString(R.string.error_invalid_email), email.error)
        assertEquals(before, backend.received().size)

        email.setText("nobody@example.com")
        button.performClick()
        val texts = dialogTexts()
        // The server's refusal appears in a dialog and the screen stays on reset.
        assertTrue(texts.toString(), "No account found for nobody@example.com" in texts)
        assertEquals(R.id.resetPasswordFragment, nav(activity))
    }
}
