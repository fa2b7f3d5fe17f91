package au.com.evvilin.parki.unisa

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Parcel
import android.view.View
import android.view.ViewGroup
import android.widget.NumberPicker
import android.widget.TextView
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import au.com.evvilin.parki.unisa.stubs.BackendStub
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.ObjectMapper
import com.google.android.material.navigation.NavigationView
import java.io.File
import java.util.concurrent.TimeUnit
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/** Runs the app as its users do: the backend stand-in on this machine, the app from its launcher intent. */
object AppRun {
    /** One stand-in for the test run; the app reaches it through NetworkModule's parki.baseUrl setting. */
    val backend: BackendStub by lazy {
        // parki.baseUrl must be set before the app reads it, so the first touch of backend starts
        // it and sets the property.
        BackendStub().also { System.setProperty("parki.baseUrl", it.start()) }
    }

    /** Calls the stand-in's [path] as [email] would (a POST when [body] is given), to set up a test's data; gives the JSON answer. */
    fun backendCall(email: String, path: String, body: String? = null): JsonNode {
        // The session cookie makes the call run as the account of email.
        val request = Request.Builder().url(backend.baseUrl + path).header("Cookie", backend.sessionCookie(email))
        if (body != null) request.post(body.toRequestBody("application/json".toMediaType()))
        // A GET when body is null; use closes the response once it is read.
        return OkHttpClient().newCall(request.build()).execute().use { ObjectMapper().readTree(it.body!!.string()) }
    }

    fun launch(): ActivityController<Activity> {
        // Touching backend starts it and sets parki.baseUrl before the app launches.
        backend
        val context = RuntimeEnvironment.getApplication()
        return start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    }

    /** Starts the screen that [intent] names, as the system does. */
    fun start(intent: Intent): ActivityController<Activity> {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * Signs [email] in through the login screen, as a person does, and starts the screen that the
     * app opens for it (NavigationActivity with the Profile).
     */
    fun signIn(email: String, password: String = "secret1"): ActivityController<Activity> {
        // The account is created only once, so later sign-ins with the same address keep its data.
        if (backend.account(email) == null) backend.addAccount(email, password)
        val login = launch().get()
        // Advances the looper 2.5 s, so work the launch screen posts with a delay runs before the
        // fields are filled.
        idle(2500)
        login.findViewById<TextView>(R.id.login_email).text = email
        login.findViewById<TextView>(R.id.login_password).text = password
        login.findViewById<View>(R.id.login_sign_in_button).performClick()
        return start(waitFor { nextScreen(login) })
    }

    /** The next screen that [activity] started, passing over intents for other apps (the permission prompt). */
    fun nextScreen(activity: Activity): Intent? {
        while (true) {
            // Skipped intents are taken off the queue for good; null once the queue is empty.
            val intent = shadowOf(activity).nextStartedActivity ?: return null
            if (intent.component?.packageName == activity.packageName) return intent
        }
    }

    /** Runs the main looper until [check] gives a value, for at most ten seconds. */
    fun <T> waitFor(check: () -> T?): T {
        repeat(200) {
            idle()
            // This return leaves waitFor itself, since let is inline.
            check()?.let { return it }
        }
        throw AssertionError("nothing came within ten seconds")
    }

    /** Runs the main looper until [check] holds, for at most ten seconds. */
    fun waitUntil(check: () -> Boolean) {
        // takeIf turns false into null, which waitFor reads as not yet.
        waitFor { check().takeIf { it } }
    }

    /** Lets the main looper run for [millis], with network answers coming in between. */
    fun idle(millis: Long = 0) {
        var left = millis
        // A do-while, so idle(0) still runs the tasks that are due now.
        do {
            Thread.sleep(20)
            // Steps of at most 100 ms: idle(250) runs 100, 100 and 50. The sleep gives network
            // threads time to post their answers.
            ShadowLooper.idleMainLooper(minOf(left, 100), TimeUnit.MILLISECONDS)
            left -= 100
        } while (left > 0)
        // Five more rounds let work posted by the tasks that just ran take its turn too.
        repeat(5) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
    }

    /** The texts a person sees in [root]. */
    fun visibleTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            // isShown is false under any hidden parent, so a hidden subtree adds nothing.
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            // An empty field is listed by its hint in brackets, so it is not taken for entered
            // text.
            if (v is TextView && v.text.isBlank() && !v.hint.isNullOrBlank()) texts += "[${v.hint}]"
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return texts
    }

    /** Starts the screen that [from] asked for last, as the system does with its intent. */
    fun <T : Activity> open(from: Activity): T {
        @Suppress("UNCHECKED_CAST")
        return start(waitFor { nextScreen(from) }).get() as T
    }

    /**
     * Hands the result that [finished] set back to [caller], which started it with [started]; the
     * result travels through a Parcel as it does between screens on a device.
     */
    fun returnResult(caller: Activity, started: Intent, finished: Activity) {
        check(finished.isFinishing) { "the screen is still open" }
        val parcel = Parcel.obtain()
        // The result is written out and read back, so extras that cannot cross a Parcel fail here
        // as they would between screens.
        shadowOf(finished).resultIntent.writeToParcel(parcel, 0)
        // Reading must start from the beginning of what was just written.
        parcel.setDataPosition(0)
        // The caller's class loader lets the app's own Parcelable extras be read back.
        val data = Intent.CREATOR.createFromParcel(parcel).apply { setExtrasClassLoader(caller.classLoader) }
        parcel.recycle()
        shadowOf(caller).receiveResult(started, shadowOf(finished).resultCode, data)
        idle()
    }

    /** The window of the dialog shown last; once it is dismissed, nothing in it is visible. */
    fun dialog(): View = ShadowDialog.getLatestDialog().window!!.decorView

    /** The texts of the dialog on screen, once one shows. */
    fun dialogTexts(): List<String> = waitFor { visibleTexts(dialog()).takeIf { it.isNotEmpty() } }

    /**
     * Taps the view under [root] that shows [text], or its nearest parent that takes clicks (a
     * drawer item, a list row), once it is there.
     */
    fun tap(root: View, text: String) {
        fun find(v: View): View? = when {
            // The whole text must match exactly.
            v is TextView && v.text.toString() == text -> v
            v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // A timeout becomes an error listing what was visible instead.
        var view = runCatching { waitFor { find(root) } }.getOrNull() ?: throw AssertionError("no '$text' in ${visibleTexts(root)}")
        // Climbs to the nearest view with a click listener, stopping at the window's root view if
        // none has one.
        while (!view.hasOnClickListeners() && view.parent is View) view = view.parent as View
        view.performClick()
        idle()
    }

    /** Opens the drawer of [nav], taps its item [title] and gives [nav] back. */
    fun drawer(nav: Activity, title: String): Activity {
        nav.findViewById<DrawerLayout>(R.id.drawer_layout).openDrawer(GravityCompat.START)
        idle()
        tap(nav.findViewById(R.id.nav_view), title)
        return nav
    }

    /** Pulls [swipe] down as a person does: its refresh listener runs. */
    fun pullToRefresh(swipe: SwipeRefreshLayout) {
        // Reads the private mListener by reflection; this fails if the library renames the field.
        val field = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // Set as the gesture would before the listener runs, so tests can check that the screen
        // turns it off.
        swipe.isRefreshing = true
        (field.get(swipe) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        idle()
    }

    /** On the purchase screen: opens the duration picker, sets [hours] and [minutes] and taps [button]. */
    fun pickDuration(activity: Activity, hours: Int, minutes: Int, button: Int = DialogInterface.BUTTON_POSITIVE) {
        activity.findViewById<View>(R.id.purchase_duration_row_text).performClick()
        val picker = ShadowAlertDialog.getLatestAlertDialog()
        picker.findViewById<NumberPicker>(R.id.hours_spinner).value = hours
        picker.findViewById<NumberPicker>(R.id.minutes_spinner).value = minutes
        picker.getButton(button).performClick()
        idle()
    }

    /**
     * Signs [email] in with exact alarms allowed, pays for [minutes] in the first zone with the
     * first vehicle and confirms; returns once the session screen shows.
     */
    fun startParking(email: String, minutes: Int): ActivityController<Activity> {
        // Exact alarms are allowed before the app gets a chance to schedule any.
        ShadowAlarmManager.setCanScheduleExactAlarms(true)
        val run = signIn(email)
        val nav = run.get()
        // Waits until the first vehicle shows, so the purchase has one to use.
        waitFor { nav.findViewById<TextView>(R.id.vehicle_row_text).text.takeIf { it.isNotEmpty() } }
        // For example, 90 minutes gives 1 hour and 30 minutes.
        pickDuration(nav, minutes / 60, minutes % 60)
        // Waits for a non-zero fee, so paying uses the priced duration.
        waitFor { nav.findViewById<TextView>(R.id.purchase_fee_label).text.toString().takeIf { it != "\$0.00" } }
        nav.findViewById<View>(R.id.purchase_pay_now_action).performClick()
        tap(dialog(), "Yes")
        waitFor { nav.findViewById<View>(R.id.stop_and_start_screen).takeIf { it.isShown } }
        return run
    }

    /** Draws the window of [activity] into [file] as a PNG. */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        // The window must already be laid out; a zero width or height makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        // PNG is lossless, so the quality value of 100 has no effect.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
