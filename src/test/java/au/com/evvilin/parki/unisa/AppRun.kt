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
