/*
 * Drives the About screen of a signed-in account and checks where each of its rows leads. Four
 * rows open WebviewActivity with a given toolbar title and loaded URL, Help and Contact Us start a
 * mail chooser, and Rate Us starts a view intent for the store page. The about helper signs in,
 * goes through the drawer to Settings, taps About and gives back the AboutActivity that opened.
 * Each test passes its own e-mail, so each works on a separate account.
 */
package au.com.evvilin.parki.unisa

import android.content.Intent
import android.webkit.WebView
import android.widget.TextView
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.AboutActivity
import au.com.evvilin.parki.unisa.presentation.web.WebviewActivity
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Job 16: Settings -> About opens the web pages, a mail chooser and the store page. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class AboutTest {
    private fun about(email: String): AboutActivity {
        val nav = AppRun.drawer(AppRun.signIn(email).get(), "Settings")
        AppRun.tap(nav.window.decorView, "About")
        // open waits for the next intent aimed at this app and starts it, so the About tap just
        // before must have asked for the screen.
        return AppRun.open(nav)
    }

    @Test
    fun rowsOpenTheirWebPages() {
        val about = about("about@parki.test")
        // Each row label maps to the toolbar title and URL it should show. Some titles differ from
        // their labels, as Licenses for Licences, so a row wired to another page fails the check.
        val pages = mapOf("FAQ" to listOf("FAQ", "https://parki.example/faq"),
            "Licences" to listOf("Licenses", "https://parki.example/licences"),
            "Terms and Conditions" to listOf("Terms And Condition", "https://parki.example/terms"),
            "Privacy" to listOf("Privacy", "https://parki.example/privacy"))
        for ((row, page) in pages) {
            AppRun.tap(about.window.decorView, row)
            val web = AppRun.open<WebviewActivity>(about)
            val shown = listOf(web.findViewById<TextView>(R.id.webview_toolbar_title).text.toString(),
                shadowOf(web.findViewById<WebView>(R.id.webviewActivity_webview)).lastLoadedUrl)
            // The row label is the failure message, so a mismatch names the row that led to the
            // wrong page.
            assertEquals(row, page, shown)
        }
    }

    @Test
    fun helpAndContactMailSupportAndRateUsOpensTheStore() {
        val about = about("aboutmail@parki.test")
        val app = shadowOf(about.application)
        for (row in listOf("Help", "Contact Us")) {
            AppRun.tap(about.window.decorView, row)
            val chooser = app.nextStartedActivity
            assertEquals(Intent.ACTION_CHOOSER, chooser.action)
            // The mail rides inside the chooser as EXTRA_INTENT, and the message/rfc822 type
            // limits the offered apps to mail clients.
            val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals(listOf(Intent.ACTION_SEND, "message/rfc822"), listOf(mail.action, mail.type))
            assertArrayEquals(arrayOf("help@mailhost.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))
        }
        // Rate Us must start a market: scheme URI that carries the app's own package id.
        AppRun.tap(about.window.decorView, "Rate Us")
        val store = shadowOf(about).nextStartedActivity
        assertEquals(listOf(Intent.ACTION_VIEW, "market://details?id=au.com.evvilin.parki.unisa"),
            listOf(store.action, store.dataString))
    }
}
