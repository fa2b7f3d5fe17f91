/*
 * Shows an in-app web page chosen by a text label passed in the launching intent. onCreate
 * inflates the view binding, sets up the toolbar with an up arrow and white title text, puts the
 * label in a separate title view, enables JavaScript, then loads one of five URL string resources
 * whose label matches case-insensitively. The toolbar's up arrow is routed to back navigation.
 */
package au.com.evvilin.parki.unisa.presentation.web

import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.webkit.WebChromeClient

import androidx.appcompat.app.AppCompatActivity

import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.ActivityWebviewBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.presentation.utils.Utils

import javax.inject.Inject

class WebviewActivity : AppCompatActivity() {

    private var _binding: ActivityWebviewBinding? = null
    /**
     * Non-null accessor for _binding; it is only valid after onCreate assigns it, and reading it
     * earlier throws.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var appPrefs: AppPrefs

    @Inject
    lateinit var utils: Utils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityWebviewBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.webviewToolbar)
        // The built-in title is cleared because the label is shown in webviewToolbarTitle instead.
        supportActionBar!!.title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        // The getColor overload that takes a Theme exists only from API 23 (M), so older releases
        // use the deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.webviewToolbar.setTitleTextColor(resources.getColor(R.color.white, null))
        } else {
            @Suppress("DEPRECATION")
            binding.webviewToolbar.setTitleTextColor(resources.getColor(R.color.white))
        }

        // The caller's link label selects which page to show
        val fromLinkString = intent.getStringExtra("from_link")
        binding.webviewToolbarTitle.text = fromLinkString
        binding.webviewActivityWebview.webChromeClient = WebChromeClient()
        val webSettings = binding.webviewActivityWebview.settings
        webSettings.javaScriptEnabled = true
        // If the extra is missing or matches no label, no branch runs and nothing is loaded; a
        // null label compared to a literal gives false.
        when {
            fromLinkString.equals("Getting Started", ignoreCase = true) -> {
                binding.webviewActivityWebview.loadUrl(resources.getString(R.string.help_url))
            }
            fromLinkString.equals("FAQ", ignoreCase = true) -> {
                binding.webviewActivityWebview.loadUrl(resources.getString(R.string.about_faq_url))
            }
            fromLinkString.equals("Terms And Condition", ignoreCase = true) -> {
                binding.webviewActivityWebview.loadUrl(resources.getString(R.string.terms_url))
            }
            fromLinkString.equals("Privacy", ignoreCase = true) -> {
                binding.webviewActivityWebview.loadUrl(resources.getString(R.string.privacy_url))
            }
            fromLinkString.equals("Licenses", ignoreCase = true) -> {
                binding.webviewActivityWebview.loadUrl(resources.getString(R.string.disclaimer_url))
            }
        }

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // This is the up arrow enabled in onCreate; every other item falls through to the
            // superclass.
            android.R.id.home -> {
                onBackPressed()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

}
