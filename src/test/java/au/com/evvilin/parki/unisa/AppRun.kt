package au.com.evvilin.parki.unisa

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import au.com.evvilin.parki.unisa.stubs.BackendStub
import java.io.File
import java.util.concurrent.TimeUnit
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Runs the app as its users do: the backend stand-in on this machine, the app from its launcher intent. */
object AppRun {
    /** One stand-in for the test run; the app reaches it through NetworkModule's parki.baseUrl setting. */
    val backend: BackendStub by lazy {
        BackendStub().also { System.setProperty("parki.baseUrl", it.start()) }
    }

    fun launch(): ActivityController<Activity> {
        backend
        val context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val component = intent.component!!
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(component.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup()
    }

    /**
     * Signs [email] in through the login screen, as a person does, and starts the screen that the
     * app opens for it (NavigationActivity with the Profile).
     */
    fun signIn(email: String, password: String = "secret1"): ActivityController<Activity> {
        if (backend.account(email) == null) backend.addAccount(email, password)
        val login = launch().get()
        idle(2500)
        login.findViewById<TextView>(R.id.login_email).text = email
        login.findViewById<TextView>(R.id.login_password).text = password
        login.findViewById<View>(R.id.login_sign_in_button).performClick()
        val next = waitFor { nextScreen(login) }
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(next.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, next).setup()
    }

    /** The next screen that [activity] started, passing over intents for other apps (the permission prompt). */
    fun nextScreen(activity: Activity): Intent? {
        while (true) {
            val intent = shadowOf(activity).nextStartedActivity ?: return null
            if (intent.component?.packageName == activity.packageName) return intent
        }
    }

    /** Runs the main looper until [check] gives a value, for at most ten seconds. */
    fun <T> waitFor(check: () -> T?): T {
        repeat(200) {
            idle()
            check()?.let { return it }
        }
        throw AssertionError("nothing came within ten seconds")
    }

    /** Lets the main looper run for [millis], with network answers coming in between. */
    fun idle(millis: Long = 0) {
        var left = millis
        do {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper(minOf(left, 100), TimeUnit.MILLISECONDS)
            left -= 100
        } while (left > 0)
        repeat(5) { Thread.sleep(20); ShadowLooper.idleMainLooper() }
    }

    /** The texts a person sees in [root]. */
    fun visibleTexts(root: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (!v.isShown) return
            if (v is TextView && v.text.isNotBlank()) texts += v.text.toString()
            if (v is TextView && v.text.isBlank() && !v.hint.isNullOrBlank()) texts += "[${v.hint}]"
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return texts
    }

    /** Draws the window of [activity] into [file] as a PNG. */
    fun screenshot(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
