/*
 * Shows the user's vehicles in a swipe-to-refresh list, lets them delete one after a confirmation
 * dialog, and opens AddVehicleActivity to add more while fewer than four exist. Loading and
 * deleting both go through SettingsViewModel: loadVehicles and deleteVehicle post events, and the
 * two LiveData observers set up in subscribeObservers update the adapter, the add button and the
 * dialogs. A successful delete triggers a reload, so the list always comes from the server. The
 * last loaded list is kept in mVehicleList and sent back to the caller as the activity result when
 * the user leaves by the toolbar Up button or the Back key.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.vehicle

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.ActivityManageVehiclesBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.domain.model.Customer
import au.com.evvilin.parki.unisa.domain.model.Vehicle
import au.com.evvilin.parki.unisa.domain.state.DataState
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.DeleteVehicleEvent
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.SettingsViewModel
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.VehicleEvent
import au.com.evvilin.parki.unisa.presentation.utils.Utils
import com.afollestad.materialdialogs.MaterialDialog
import dagger.hilt.android.AndroidEntryPoint
import java.io.Serializable
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class ManageVehiclesActivity : Hilt_ManageVehiclesActivity() {

    private var _binding: ActivityManageVehiclesBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!
    /**
     * Scoped to this activity, so the ViewModel and its LiveData survive configuration changes.
     */
    private val viewModel: SettingsViewModel by viewModels()

    @Inject
    lateinit var appPrefs: AppPrefs

    @Inject
    lateinit var utils: Utils

    private lateinit var vehicleListAdapter: VehicleListAdapter

    /**
     * Null until the first successful HTTP response; both back paths check it before building a
     * result.
     */
    private var mVehicleList: List<Vehicle>? = null

    /**
     * Request code under which AddVehicleActivity is launched.
     */
    private val createVehicleRequest = 124

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityManageVehiclesBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Observers are registered before the adapter is created, which works because
        // lifecycle-bound LiveData only delivers once the activity is started, after onCreate has
        // run initRecyclerview.
        subscribeObservers()

        initViews()
        initRecyclerview()

        // The getColor overload that takes a Theme exists only from API 23 (M), so older devices
        // use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.manageVehicleToolbar.setTitleTextColor(resources.getColor(R.color.white, null))
        } else {
            binding.manageVehicleToolbar.setTitleTextColor(resources.getColor(R.color.white))
        }

        setSupportActionBar(binding.manageVehicleToolbar)
        // The title is left empty because the separate manageVehicleToolbarTitle view shows it.
        supportActionBar!!.title = ""

        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        binding.manageVehicleToolbarTitle.text = getString(R.string.vehicles)

    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is reloaded after returning from AddVehicleActivity.
        loadVehicles()
    }

    private fun initViews() {
        binding.manageVehicleSwipeContainer.setColorSchemeColors(
            resources.getColor(R.color.button_orange),
            resources.getColor(R.color.button_orange),
            resources.getColor(R.color.button_orange)
        )
        binding.manageVehicleSwipeContainer.setOnRefreshListener {
            loadVehicles()
        }
        binding.manageVehicleAdd.setOnClickListener {
            val intent = Intent(this, AddVehicleActivity::class.java)
            startActivityForResult(intent, createVehicleRequest)
        }
    }


    private fun initRecyclerview() {

        binding.manageVehicleList.apply {
            layoutManager = LinearLayoutManager(context)
            vehicleListAdapter = VehicleListAdapter()
            // Tapping a row offers deletion; position is only logged.
            vehicleListAdapter.setOnVehicleClick { vehicle, position ->
                confirmDeleteVehicle(vehicle, position)
            }
            adapter = vehicleListAdapter
        }
    }

    //to delete a vehicle at a position
    private fun confirmDeleteVehicle(vehicle: Vehicle, position: Int?) {
        Timber.e("ticket = %s", vehicle.id)
        Timber.e("position = %s", position)
        val dialog = MaterialDialog(this)
        dialog.title(text = getString(R.string.confirm_delete_vehicle))
        dialog.message(text = "Are you sure you want to delete vehicle ${
            vehicle.registration.toString().toUpperCase()
        }?") {
        }
        // Only starts the request; the list is refreshed later by the delete observer once the
        // server answers.
        dialog.positiveButton(R.string.action_yes) {
            deleteVehicle(vehicle.id)
        }
        dialog.negativeButton(R.string.action_no) {
            dialog.dismiss()
        }
        // Not cancelable, so the user must pick Yes or No.
        dialog.cancelable(false)
        dialog.show()
    }


    //load the vehicles
    private fun loadVehicles() {
        // Without a network no request is made and the swipe spinner is cleared.
        if (!utils.isNetworkAvailable()) {
            binding.manageVehicleSwipeContainer.isRefreshing = false
            errorMessagePrompt(getString(R.string.no_connectivity_title), getString(R.string.no_connectivity_text))
        } else {
            viewModel.setStateVehicleEvent(VehicleEvent.GetVehicleEvents)
        }
    }

    //shows error prompt
    private fun errorMessagePrompt(title: String, message: String) {
        val dialog = MaterialDialog(this)
        dialog.title(text = title)
        dialog.message(text = message) {
        }
        dialog.positiveButton(R.string.msg_btn_ok) {
            dialog.dismiss()
        }
        dialog.cancelable(false)
        dialog.show()
    }

    //observes the view model state
    private fun subscribeObservers() {
        // Success means a response arrived, possibly with an HTTP error status, while Error means
        // the request itself failed, so the two are handled separately.
        viewModel.dataStateVehicle.observe(this, {
            when (it) {
                is DataState.Success<Response<List<Vehicle>>> -> {
                    Timber.e("dataStateVehicle SUCCESS")
                    binding.manageVehicleSwipeContainer.isRefreshing = false
                    // In Retrofit, isSuccessful is true for HTTP 2xx codes.
                    if (it.data.isSuccessful) {
                        mVehicleList = it.data.body()
                        Timber.e("Vehicle Size" + mVehicleList!!.size)
                        // An empty list is submitted too, so deleting the last vehicle clears its row.
                        vehicleListAdapter.submitList(mVehicleList!!)
                        // at most 4 vehicles can be added
                        if (mVehicleList!!.size < 4) binding.manageVehicleAdd.visibility =
                            View.VISIBLE else {
                            binding.manageVehicleAdd.visibility = View.GONE
                            errorMessagePrompt(getString(R.string.max_vehicles), getString(R.string.max_vehicles_info))
                        }
                    } else {
                        try {
                            // The error body is expected to be JSON with a "message" field; it is
                            // read as a string once here.
                            val jObjError = JSONObject(it.data.errorBody()!!.string())
                            errorMessagePrompt("Error", jObjError.getString("message"))
                        } catch (e: java.lang.Exception) {
                            // When the body is not JSON, the exception text is trimmed, e.g.
                            // "org.json.JSONException: Value Bad of type java.lang.String cannot
                            // be converted to JSONObject" becomes "Bad.".
                            errorMessagePrompt(
                                "Error",
                                e.toString()
                                    .replace(" of type java.lang.String cannot be converted to JSONObject", ".")
                                    .replace("org.json.JSONException: Value ", "")
                            )
                        }
                    }
                }
                is DataState.Error -> {
                    Timber.e("ERROR %s", it.exception.message)
                    binding.manageVehicleSwipeContainer.isRefreshing = false
                    // Yes retries through loadVehicles, which checks the network again before
                    // asking the ViewModel.
                    val dialog = MaterialDialog(this)
                    dialog.title(text = "Failure on loading vehicles")
                    dialog.message(text = "Retry?") {
                    }
                    dialog.positiveButton(R.string.action_yes) {
                        loadVehicles()
                    }
                    dialog.negativeButton(R.string.action_no) {
                        dialog.dismiss()
                    }
                    dialog.cancelable(false)
                    dialog.show()
                }
                is DataState.Loading -> {
                    // The swipe spinner is left as it is while loading.
                    Timber.e("LOADING")
                }
            }
        })

        viewModel.dataStateDeleteVehicle.observe(this, {
            when (it) {
                is DataState.Success<Response<Customer>> -> {
                    Timber.e("dataStateVehicle SUCCESS")
                    if (it.data.isSuccessful) {
                        // Reloading refreshes the list, mVehicleList and the add button's
                        // visibility after the delete.
                        loadVehicles()
                    } else {
                        try {
                            // Same error-body handling as the load observer.
                            val jObjError = JSONObject(it.data.errorBody()!!.string())
                            errorMessagePrompt("Error", jObjError.getString("message"))
                        } catch (e: java.lang.Exception) {
                            errorMessagePrompt(
                                "Error",
                                e.toString()
                                    .replace(" of type java.lang.String cannot be converted to JSONObject", ".")
                                    .replace("org.json.JSONException: Value ", "")
                            )
                        }
                    }
                }
                is DataState.Error -> {
                    Timber.e("ERROR %s", it.exception.message)
                    errorMessagePrompt("Error", "Failure Deleting vehicle")
                }
                is DataState.Loading -> {
                    Timber.e("LOADING")
                }
            }
        })
    }

    //asks the view model to delete a vehicle
    private fun deleteVehicle(vehicleId: Long?) {
        if (!utils.isNetworkAvailable()) {
            errorMessagePrompt(getString(R.string.no_connectivity_title), getString(R.string.no_connectivity_text))
        } else {
            // The id goes with the event and may be null, as its type allows.
            viewModel.setStateDeleteVehicleEvent(DeleteVehicleEvent.GetDeleteVehicleEvents, vehicleId)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                // If no list has loaded, no result is set and the caller gets the default
                // RESULT_CANCELED.
                if (mVehicleList != null) {
                    vehicleResult()
                }
                onBackPressed()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }


    private fun vehicleResult() {
        Timber.d("mVehicleList = %s", mVehicleList!!.size)
        val intent = Intent()
        val bundle = Bundle()
        // The list is cast to Serializable so it can be put in the Bundle under the "vehicleList"
        // key.
        bundle.putSerializable("vehicleList", mVehicleList as Serializable)
        intent.putExtras(bundle)
        setResult(RESULT_OK, intent)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // repeatCount == 0 handles only the first event of a held Back key.
        if (Integer.parseInt(Build.VERSION.SDK) > 5
            && keyCode == KeyEvent.KEYCODE_BACK
            && event.repeatCount == 0
        ) {
            Timber.d("onKeyDown Called")
            if (mVehicleList != null) {
                vehicleResult()
            }
            callBackPress()
            // Returning true consumes the key, so super.onKeyDown does not handle Back a second
            // time.
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    private fun callBackPress() {
        onBackPressed()
    }
}
