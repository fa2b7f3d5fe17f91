/*
 * Hosts the app's navigation graph in one activity and uses the toolbar as its action bar. It also
 * shows a network-error snackbar that stays up while the view model's connection LiveData reports
 * no connection. onCreate inflates the binding and calls initViews to build the
 * AppBarConfiguration and snackbar before it subscribes to connectivity. Up navigation goes
 * through NavigationUI with that configuration. On API 33+ it requests the notification permission
 * and ignores the result.
 */
package au.com.evvilin.parki.unisa.presentation

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.ActivityAppBinding
import com.google.android.material.snackbar.Snackbar
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class AppActivity : Hilt_AppActivity() {

    private var _binding: ActivityAppBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    private lateinit var appBarConfiguration: AppBarConfiguration
    private val viewModel: AppViewModel by viewModels()

    private lateinit var snackbar: Snackbar
    private var counter: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAppBinding.inflate(layoutInflater)

        setContentView(binding.root)

        initViews()
        // Registered after initViews because showNoInternet needs the snackbar it creates.
        viewModel.connectionLiveData.observe(this) { isConnected -> showNoInternet(!isConnected) }

        setSupportActionBar(binding.topAppbarLayout.toolbar)

        // The theme-aware getColor overload exists only from API 23; older devices use the
        // deprecated single-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.topAppbarLayout.toolbar.setTitleTextColor(resources.getColor(R.color.white, null))
        } else {
            binding.topAppbarLayout.toolbar.setTitleTextColor(resources.getColor(R.color.white))
        }

        // Non-null here because setSupportActionBar was just called with the toolbar.
        supportActionBar!!.title = ""

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        // Request the notification permission on API level 33+ (Tiramisu)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            // Registered inside onCreate, as activity result launchers must be registered before
            // the activity is started.
            val requestPermissionLauncher: ActivityResultLauncher<String> =
                registerForActivityResult(ActivityResultContracts.RequestPermission()) { }

            if (ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
                // The launch happens only when permission is missing and no rationale is due.
                if (!shouldShowRequestPermissionRationale(POST_NOTIFICATIONS)) {
                    requestPermissionLauncher.launch(POST_NOTIFICATIONS)
                }
            }
        }
    }

    private fun initViews() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val navController: NavController = navHostFragment.navController
        // Top-level destinations come from the graph's start destination. With no openable layout,
        // the fallback listener simply reports that up was not handled.
        appBarConfiguration =
            AppBarConfiguration.Builder(navController.graph)
                .setOpenableLayout(null) // Pass null here
                .setFallbackOnNavigateUpListener { false } // Default implementation returns false
                .build()

        // LENGTH_INDEFINITE keeps it visible until dismissed by the OK action or by a reconnect.
        snackbar = Snackbar.make(binding.containerHome, R.string.error_network, Snackbar.LENGTH_INDEFINITE)
            .setAction(R.string.msg_btn_ok) { snackbar.dismiss() }
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // Falls back to the default behaviour when the navigation controller cannot move up.
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    private fun showNoInternet(isShow: Boolean) {
        Timber.e("showNoInternet === %s", isShow)
        if (isShow) {
            snackbar.show()
        } else {
            snackbar.dismiss()
        }
    }

    /**
     * super is not called, so back presses only log and increment counter and never finish the
     * activity.
     */
    override fun onBackPressed() {
        Timber.e("You cannot back")
        counter++
    }

}
