/*
 * Shows the About screen, a list of tappable sections that each start another screen or app. Four
 * sections open WebviewActivity and pass a "from_link" extra naming the page to load. Help and
 * contact both compose a support email through sendEmail, prefilled with device and app details.
 * Rate-us tries the Play Store app first and falls back to the store web page. The back arrow in
 * the toolbar simply finishes the activity.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.ActivityAboutBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.presentation.utils.Utils
import au.com.evvilin.parki.unisa.presentation.web.WebviewActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class AboutActivity : Hilt_AboutActivity() {

    private var _binding: ActivityAboutBinding? = null

    /**
     * Works only after onCreate assigns _binding; any earlier access throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!
    @Inject
    lateinit var appPrefs: AppPrefs
    @Inject
    lateinit var utils: Utils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAboutBinding.inflate(layoutInflater)
        val view: View = binding.root
        setContentView(view)

        setSupportActionBar(binding.aboutToolbar)
        // The built-in title is blanked so that only the custom aboutToolbarTitle text view shows
        // a heading.
        supportActionBar!!.title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        // On API 23 and up, the theme-aware getColor overload is used; older devices need the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) binding.aboutToolbarTitle.setTextColor(resources.getColor(R.color.white, null)) else binding.aboutToolbarTitle.setTextColor(resources.getColor(R.color.white))

        binding.aboutToolbarTitle.text = getString(R.string.about_parki)

        // The four web sections differ only in the "from_link" value, so WebviewActivity decides
        // which page to show from that string.
        binding.faqSection.setOnClickListener {
            val intent = Intent(this, WebviewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("from_link", "FAQ")
            this.startActivity(intent)
        }

        binding.disclaimerSection.setOnClickListener {
            val intent = Intent(this, WebviewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("from_link", "Licenses")
            this.startActivity(intent)
        }

        binding.termsSection.setOnClickListener {
            val intent = Intent(this, WebviewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("from_link", "Terms And Condition")
            this.startActivity(intent)
        }

        binding.privacySection.setOnClickListener {
            val intent = Intent(this, WebviewActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("from_link", "Privacy")
            this.startActivity(intent)
        }

        binding.helpSection.setOnClickListener {
            sendEmail()
        }

        binding.contactUsSection.setOnClickListener {
            sendEmail()
        }

        binding.rateUsSection.setOnClickListener {
            // The market scheme is handled by the store app. If no app claims it, startActivity
            // throws ActivityNotFoundException and the catch opens the same listing over HTTP
            // instead.
            val uri = Uri.parse("market://details?id=$packageName")
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
            // NO_HISTORY keeps the store out of the back stack, and NEW_DOCUMENT together with
            // MULTIPLE_TASK open it as its own separate task.
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY or Intent.FLAG_ACTIVITY_NEW_DOCUMENT or Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            try {
                startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=${packageName}")))
            }
        }
    }

    private fun sendEmail() {
        val emailIntent = Intent(Intent.ACTION_SEND)
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val sdkVersion = Build.VERSION.SDK_INT
        // If the package lookup fails, the body reports the app version as "Error" rather than
        // aborting the email.
        val version = try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            "Error"
        }
        // The rfc822 type narrows the chooser to email-capable apps. sdkVersion is the integer API
        // level, so a value of 33 prints as "OS version: 33".
        emailIntent.type = "message/rfc822"
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf("help@mailhost.example"))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "")
        emailIntent.putExtra(Intent.EXTRA_TEXT, "Manufacturer: " + manufacturer + "\nModel: " + model + "\nOS version: " + sdkVersion + "\nApp Version " + version)
        try {
            // The start comes from the application context rather than an activity, which is why
            // NEW_TASK is added. If no mail app exists, the exception is swallowed and nothing
            // happens.
            applicationContext.startActivity(
                Intent.createChooser(
                    emailIntent, "Send mail to Parki UniSA support."
                ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            )
        } catch (ex: ActivityNotFoundException) {
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The up arrow ends this screen directly instead of navigating to a declared parent.
            android.R.id.home -> {
                finish()
                return true
            }
            else -> {
                return super.onOptionsItemSelected(item)
            }
        }
    }

}
