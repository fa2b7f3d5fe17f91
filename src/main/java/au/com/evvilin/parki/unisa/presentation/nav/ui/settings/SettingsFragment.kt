/*
 * Shows the settings screen and turns each row tap into a launch of a separate activity. The
 * profile and vehicle screens are started for a result, and the edits they return are written back
 * into the hosting NavigationActivity. The host must implement TitleListener, which onAttach
 * checks. It must also be a NavigationActivity, because the click handlers read the customer from
 * it and onActivityResult writes the customer or vehicle list back. The view binding exists only
 * between onViewCreated and onDestroyView.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.viewModels
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.SettingsFragmentBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.domain.model.Customer
import au.com.evvilin.parki.unisa.domain.model.Vehicle
import au.com.evvilin.parki.unisa.presentation.listener.TitleListener
import au.com.evvilin.parki.unisa.presentation.main.MainViewModel
import au.com.evvilin.parki.unisa.presentation.nav.NavigationActivity
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.AboutActivity
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.ChangePasswordActivity
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.UpdateProfileActivity
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.fundingsource.ManageBillingActivity
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.vehicle.ManageVehiclesActivity
import au.com.evvilin.parki.unisa.presentation.utils.Utils
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber

@AndroidEntryPoint(Fragment::class)
class SettingsFragment :
    Hilt_SettingsFragment(R.layout.settings_fragment) {

    private val viewModel: SettingsViewModel by viewModels()
    private val mainViewModel: MainViewModel by viewModels()

    private var _binding: SettingsFragmentBinding? = null
    /**
     * Throws if used before onViewCreated or after onDestroyView, since _binding is null outside
     * that window.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var appPrefs: AppPrefs

    @Inject
    lateinit var utils: Utils

    private var toolbar: Toolbar? = null
    /**
     * Assigned in onAttach, so it is ready before initViews calls changeNavTitle.
     */
    private lateinit var titleListener: TitleListener
    private var mVehicleList: List<Vehicle>? = null
    private var mCustomer: Customer? = null

    /**
     * onActivityResult compares the returned requestCode with these two values to decide whether
     * to update the customer or the vehicle list.
     */
    internal val CUSTOMER_REQUEST = 5678
    internal val VEHICLE_REQUEST = 1234

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Fails fast at attach time rather than at the first title change.
        if (activity !is TitleListener) {
            throw IllegalStateException("Activity must implement PurchaseTicketFragmentCallback")
        }
        titleListener = activity as TitleListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binds to the view that Fragment already inflated from the layout id, rather than
        // inflating a second one.
        _binding = SettingsFragmentBinding.bind(view)
        initViews()
    }

    private fun initViews()
    {
        titleListener.changeNavTitle("Settings")
        binding.settingsProfile.setOnClickListener {
            // Update the customers details
            val intent = Intent(activity, UpdateProfileActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // Assumes the host is a NavigationActivity, and sends its current customer under the
            // "customer" key.
            val customer = (activity as NavigationActivity).getCustomer()
            intent.putExtra("customer", customer as Parcelable)
            // The edited customer comes back through onActivityResult with CUSTOMER_REQUEST.
            startActivityForResult(intent, CUSTOMER_REQUEST)
        }

        binding.settingsChangePassword.setOnClickListener {
            // Change the customer's password
            val intent = Intent(activity, ChangePasswordActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            startActivity(intent)
        }

        binding.settingsVehicle.setOnClickListener {
            val intent = Intent(activity, ManageVehiclesActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
            // The updated vehicle list comes back through onActivityResult with VEHICLE_REQUEST.
            startActivityForResult(intent, VEHICLE_REQUEST)
        }

        binding.settingsCreditCard.setOnClickListener {
            val intent = Intent(activity, ManageBillingActivity::class.java)
            val customer = (activity as NavigationActivity).getCustomer()
            intent.putExtra("customer", customer as Parcelable)
            // Started without a request code, so nothing this screen returns is read here.
            startActivity(intent)
        }

        binding.settingsAbout.setOnClickListener {
            // Navigate to the About page
            val intent = Intent(activity, AboutActivity::class.java)
            startActivity(intent)
        }
    }

    // This method is called when the second activity finishes
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        Timber.d("resultCode = $resultCode")
        Timber.d("requestCode = $requestCode")

        // Only RESULT_OK is handled, so a cancelled or failed child activity leaves the host's
        // data unchanged.
        if ((resultCode == FragmentActivity.RESULT_OK) && (requestCode == VEHICLE_REQUEST)) { // handles edit vehicles request
            if (data != null) {
                val extras = data.extras
                if (extras != null) {
                    // Reads "vehicleList" as the Serializable list ManageVehiclesActivity puts; a
                    // missing key gives null, which skips the update below.
                    mVehicleList = data.getSerializableExtra("vehicleList") as List<Vehicle>?

                    if (mVehicleList != null) {
                        (activity as NavigationActivity).setVehicleList(mVehicleList!!)
                    }
                }
            }
        }
        else if ((resultCode == FragmentActivity.RESULT_OK) && (requestCode == CUSTOMER_REQUEST))

        {
            if (data != null) {
                val extras = data.extras

                if (extras != null) {
                    // Reads the Customer parcel under the same "customer" key that was used to
                    // send it.
                    mCustomer = data.getParcelableExtra<Customer>("customer")!!

                    Timber.d("mCustomer = $mCustomer")

                    // Writes the edited customer back to the host, so the next profile or billing
                    // launch sends the updated data.
                    if (mCustomer != null)
                        (activity as NavigationActivity).setCustomer(mCustomer!!)
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not keep the destroyed view hierarchy alive.
        _binding = null
    }
}
