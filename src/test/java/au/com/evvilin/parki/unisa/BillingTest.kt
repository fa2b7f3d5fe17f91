/*
 * Tests the Manage Billing screen and the Replace Credit Card screen reached from it, against the
 * backend that AppRun starts. The helpers chain together: billing signs in and walks the drawer to
 * Settings and Manage Billing, replaceScreen taps the add action there, and row reads the first
 * list row once the given masked number shows. The tests cover the card shown after sign-in, a
 * refresh after a card is registered straight on the backend, a replacement entered through the
 * pickers, and the field checks that run before any server call.
 */
package au.com.evvilin.parki.unisa

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.NumberPicker
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.evvilin.parki.unisa.AppRun.backend
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.fundingsource.ManageBillingActivity
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.fundingsource.ReplaceCreditCardActivity
import java.time.YearMonth
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Jobs 14 and 15: Settings -> Manage Billing lists the card; Replace Credit Card registers a new one. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class BillingTest {
    private fun billing(email: String): ManageBillingActivity {
        val nav = AppRun.drawer(AppRun.signIn(email).get(), "Settings")
        AppRun.tap(nav.window.decorView, "Manage Billing")
        return AppRun.open(nav)
    }

    private fun replaceScreen(billing: ManageBillingActivity): ReplaceCreditCardActivity {
        // The add action opens ReplaceCreditCardActivity. The billing screen stays open, so a test
        // can refresh it after the replacement.
        billing.findViewById<View>(R.id.add_billing_action).performClick()
        return AppRun.open(billing)
    }

    /** The one card row: its number, expiry and the card icon's drawable, once it shows [number]. */
    private fun row(screen: ManageBillingActivity, number: String): Triple<String, String, Int> {
        val list = screen.findViewById<RecyclerView>(R.id.manage_billing_list)
        // Waits on the visible texts rather than the adapter, because the list fills only after a
        // network answer.
        AppRun.waitUntil { number in AppRun.visibleTexts(list) }
        // Child 0 is read as the only row, so each test here expects exactly one active card at a
        // time.
        val row = list.getChildAt(0)
        return Triple(row.findViewById<TextView>(R.id.card_number).text.toString(), row.findViewById<TextView>(R.id.expiry).text.toString(),
            shadowOf(row.findViewById<ImageView>(R.id.card_type_icon).drawable).createdFromResId)
    }

    @Test
    fun listsTheCardWithExpiryAndIconAndRefreshes() {
        val email = "billing@parki.test"
        val screen = billing(email)
        // The account's first card is expected to expire three years after the current month,
        // formatted MM/yy as the row shows it.
        val expiry = YearMonth.now().plusYears(3).format(DateTimeFormatter.ofPattern("MM/yy"))
        assertEquals(Triple("**** **** **** 1111", expiry, R.drawable.visa_curved), row(screen, "**** **** **** 1111"))

        // The new card is registered on the backend under this account's session cookie, not
        // through the app, so only the refresh can bring it to the screen. Its year-month expiry
        // must show as MM/yy.
        AppRun.backendCall(email, "api/customer/fundingsource/register",
            """{"cardType":"Mastercard","cardNumber":"5555555555554444","expiryDate":"2031-01","securityCode":"123"}""")
        val swipe = screen.findViewById<SwipeRefreshLayout>(R.id.manage_billing_swipe_container)
        // pullToRefresh calls the refresh listener directly. The test then also requires the
        // spinner to be turned off once the list is reloaded.
        AppRun.pullToRefresh(swipe)
        assertEquals(Triple("**** **** **** 4444", "01/31", R.drawable.mastercard_curved), row(screen, "**** **** **** 4444"))
        assertFalse("still refreshing", swipe.isRefreshing)
    }

    @Test
    fun replaceCardWithPickedExpiry() {
        val email = "replacecard@parki.test"
        val billing = billing(email)
        val screen = replaceScreen(billing)
        screen.findViewById<View>(R.id.card_type_row).performClick()
        AppRun.tap(AppRun.dialog(), "Amex")
        screen.findViewById<EditText>(R.id.card_number).setText("378282246310005")
        screen.findViewById<EditText>(R.id.ccv).setText("1234")
        screen.findViewById<View>(R.id.expiry_row).performClick()
        val year = YearMonth.now().year + 2
        // The year picker exists only after the dialog is built, hence the wait. Two years ahead
        // keeps the expiry in the future.
        AppRun.waitFor { AppRun.dialog().findViewById<NumberPicker>(R.id.myp_year) }.value = year
        // The month picker counts from zero: value 2 puts month 03 in the expiry field, as the
        // next check shows.
        AppRun.dialog().findViewById<NumberPicker>(R.id.myp_month).value = 2
        AppRun.tap(AppRun.dialog(), "OK")
        assertEquals("$year-03", screen.findViewById<TextView>(R.id.expiry).text.toString())

        // Saving asks for confirmation first. Only after Yes does the card reach the backend, and
        // OK on the result dialog finishes the screen.
        shadowOf(screen).clickMenuItem(R.id.save_action)
        assertTrue("Are you sure you want to update your billing information?" in AppRun.dialogTexts())
        AppRun.tap(AppRun.dialog(), "Yes")
        assertTrue("Your new card details have been accepted." in AppRun.dialogTexts())
        AppRun.tap(AppRun.dialog(), "OK")
        assertTrue(screen.isFinishing)
        // single requires exactly one active card afterwards, so the replacement must also retire
        // the old card.
        val card = backend.cardsOf(email).single { it.active }
        assertEquals(listOf("AMEX", "0005", "$year-03"), listOf(card.cardType, card.last4, card.expiry.toString()))

        // The billing screen does not learn of the change on its own. After a refresh its row
        // shows the two-digit year, year % 100.
        AppRun.pullToRefresh(billing.findViewById<SwipeRefreshLayout>(R.id.manage_billing_swipe_container))
        assertEquals(Triple("**** **** **** 0005", "03/${year % 100}", R.drawable.american_express_curved),
            row(billing, "**** **** **** 0005"))
    }

    @Test
    fun replaceCardFieldChecksThenServerMessage() {
        val email = "replacecardchecks@parki.test"
        val screen = replaceScreen(billing(email))
        // Gives the field's error text, or null when the field shows no error.
        fun error(id: Int) = screen.findViewById<TextView>(id).error?.toString()
        shadowOf(screen).clickMenuItem(R.id.save_action)
        // Saving with every field empty sets all four errors at once, listed here in field order.
        assertEquals(listOf("Please select Card Type", "Please enter valid card number", "Please select expiry date", "Please enter valid code"),
            listOf(R.id.card_type, R.id.card_number, R.id.expiry, R.id.ccv).map(::error))

        screen.findViewById<View>(R.id.card_type_row).performClick()
        AppRun.tap(AppRun.dialog(), "Visa")
        screen.findViewById<View>(R.id.expiry_row).performClick()
        // Waits for the picker to be built, then accepts its preset month and year with OK.
        AppRun.waitFor { AppRun.dialog().findViewById<NumberPicker>(R.id.myp_year) }
        AppRun.tap(AppRun.dialog(), "OK")
        screen.findViewById<EditText>(R.id.ccv).setText("123")
        // Fourteen and seventeen digits are both refused on the screen with no server call. The
        // card type error stays clear, because a type is now set.
        for (number in listOf("41111111111111", "41111111111111111")) {
            screen.findViewById<EditText>(R.id.card_number).setText(number)
            shadowOf(screen).clickMenuItem(R.id.save_action)
            assertEquals("Please enter valid card number", error(R.id.card_number))
            assertNull(error(R.id.card_type))
        }
        // Sixteen digits pass the screen's check; the stand-in refuses them and its message is shown.
        screen.findViewById<EditText>(R.id.card_number).setText("4111111111111112")
        shadowOf(screen).clickMenuItem(R.id.save_action)
        AppRun.tap(AppRun.dialog(), "Yes")
        assertTrue("The card number is not valid" in AppRun.dialogTexts())
        // The refused number leaves the account's active card unchanged, still ending 1111.
        assertEquals("1111", backend.cardsOf(email).single { it.active }.last4)
    }
}
