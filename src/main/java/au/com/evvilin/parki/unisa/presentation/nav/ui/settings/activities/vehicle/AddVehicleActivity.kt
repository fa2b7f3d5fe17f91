/*
 * Lets the user enter a vehicle registration, pick a state from a list fetched through the view
 * model, and submit a registration request. onCreate sets up the toolbar, wires the state row,
 * subscribes to two view-model LiveData streams and then requests the states. The country-state
 * observer fills listOfState, which the picker dialog reads to set selectedVehicleState. The
 * menu's save action validates the input and sends a RegisterVehicleRequest, and the register
 * observer then shows a success dialog that leaves the screen or a failure dialog offering to
 * resubmit.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.vehicle

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.ActivityAddVehicleBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.domain.model.State
import au.com.evvilin.parki.unisa.domain.model.VehicleType
import au.com.evvilin.parki.unisa.domain.model.request.RegisterVehicleRequest
import au.com.evvilin.parki.unisa.domain.state.DataState
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.CountryStateEvent
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.RegisterVehicleStateEvent
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.SettingsViewModel
import au.com.evvilin.parki.unisa.presentation.utils.Utils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class AddVehicleActivity : Hilt_AddVehicleActivity() {

    /**
     * Backing field for the view binding, assigned in onCreate; reading binding before that throws
     * a NullPointerException.
     */
    private var _binding: ActivityAddVehicleBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var utils: Utils

    @Inject
    lateinit var appPrefs: AppPrefs

    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Set only when a picked dialog item matches a state name; registerNewVehicle dereferences it
     * with !!.
     */
    private var selectedVehicleState: State? = null
    /**
     * Stays null until a successful country-state response, and stays null if that response has an
     * empty body.
     */
    private var listOfState: List<State>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityAddVehicleBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // getColor(int, Theme) exists from API 23 (M); older versions use the single-argument
        // overload.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            binding.updateVehicleToolbar.setTitleTextColor(resources.getColor(R.color.white, null))
        } else {
            binding.updateVehicleToolbar.setTitleTextColor(resources.getColor(R.color.white))
        }

        setSupportActionBar(binding.updateVehicleToolbar)
        // The !! depends on setSupportActionBar just above; the action bar title is blanked
        // because the separate title text view shows it.
        supportActionBar!!.title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        binding.updateVehicleToolbarTitle.text = "Add Vehicle Registration"

        // Observers are attached before the first state request is fired.
        initViews()
        subscribeObservers()
        getStateApi()
    }

    private fun initViews() {
        binding.updateVehicleStateRow.setOnClickListener {
            // listOfState stays null until the country-state call succeeds; a tap before then asks
            // for the states again.
            if (listOfState == null) {
                getStateApi()
                return@setOnClickListener
            }
            val list = mutableListOf<String>()
            // Builds the dialog's item names in list order; a state with a null stateName makes
            // name!! throw.
            for (item in listOfState!!.indices) {
                val name = listOfState!![item].stateName
                list.add(name!!)
            }
            val dialog = MaterialDialog(this).title(R.string.select_state)
            dialog.listItems(items = list) { _, _, charSequence ->
                binding.updateVehicleState.setText(charSequence)
                // Matches the picked text back to a State ignoring case, so "sa" and "SA" both
                // match; when several states share a name, the last match wins.
                listOfState!!.forEachIndexed { indx, state ->
                    if (state.stateName!!.equals(charSequence.toString(), ignoreCase = true)) {
                        selectedVehicleState = listOfState!![indx]
                    }
                }
                binding.updateVehicleState.error = null
            }
            dialog.show()
        }
    }

    private fun getStateApi() {
        // PREF_COOKIE!! throws if no cookie is stored.
        viewModel.setCountryStateEvent(CountryStateEvent.GetCountryStateEvents, appPrefs.PREF_COOKIE!!, 1)
    }

    @Suppress("CheckResult")
    private fun subscribeObservers() {
        viewModel.dataStateCountryState.observe(this, Observer { dataState ->
            when(dataState) {
                is DataState.Success -> {
                    Timber.e("RESET SUCCESS")
                    dataState.data.let { response ->
                        Timber.e("RESET SUCCESS PROFILE")
                        if (response.isSuccessful) {
                            // A successful response with a null body leaves listOfState null, so
                            // the next row tap asks again.
                            listOfState = response.body()
                        } else {
                            try {
                                // Error bodies are read as JSON with a "message" field; a
                                // plain-text body such as Bad fails parsing, and the exception
                                // text "org.json.JSONException: Value Bad of type java.lang.String
                                // cannot be converted to JSONObject" is trimmed by the replaces
                                // below to "Bad.".
                                val jObjError = JSONObject(response.errorBody()!!.string())
                                errorMessagePrompt("Error", jObjError.getString("message"))
                            } catch (e: Exception) {
                                errorMessagePrompt("Error", e.toString()
                                    .replace(" of type java.lang.String cannot be converted to JSONObject", ".")
                                    .replace("org.json.JSONException: Value ", ""))
                            }
                        }
                    }
                }

                is DataState.Error -> {
                    // A failed state request is only logged; the user can retry by tapping the
                    // state row.
                    Timber.e("ERROR %s", dataState.exception.message)
                }

                is DataState.Loading -> {
                    Timber.e("LOADING")
                }
            }
        })

        viewModel.dataRegisterVehicleState.observe(this, Observer { dataState ->
            when(dataState) {
                is DataState.Success -> {
                    Timber.e("Register vehicle SUCCESS")
                    dataState.data.let { response ->
                        Timber.e("Register vehicle PROFILE")
                        if (response.isSuccessful) {
                            //prompt success message
                            val dialog = MaterialDialog(this)
                            dialog.title(text = getString(R.string.success))
                            dialog.message(text = "Successfully added a vehicle") {}
                            // Confirming the success dialog closes the screen through the back
                            // path; the dialog cannot be cancelled, so OK is the only way out.
                            dialog.positiveButton(R.string.msg_btn_ok) {
                                callBackPress()
                            }
                            dialog.cancelable(false)
                            dialog.show()
                        } else {
                            try {
                                // Same error-body handling as the country-state observer, so a
                                // plain-text body is shown trimmed in the same way.
                                val jObjError = JSONObject(response.errorBody()!!.string())
                                errorMessagePrompt("Error", jObjError.getString("message"))
                            } catch (e: Exception) {
                                errorMessagePrompt("Error", e.toString()
                                    .replace(" of type java.lang.String cannot be converted to JSONObject", ".")
                                    .replace("org.json.JSONException: Value ", ""))
                            }
                        }
                    }
                }

                is DataState.Error -> {
                    Timber.e("ERROR %s", dataState.exception.message)
                    //prompt failure message
                    val dialog = MaterialDialog(this)
                    dialog.title(text = "Failure on loading vehicles")
                    dialog.message(text = "Retry?") {}
                    // Yes calls registerNewVehicle again, which repeats the network and input
                    // checks before resending.
                    dialog.positiveButton(R.string.action_yes) {
                        registerNewVehicle()
                    }
                    dialog.negativeButton(R.string.action_no) {
                        dialog.dismiss()
                    }
                    dialog.cancelable(false)
                    dialog.show()
                }

                is DataState.Loading -> {
                    Timber.e("LOADING")
                }
            }
        })
    }

    /**
     * Shared by validation and both observers; the dialog cannot be cancelled, so the user must
     * press OK to dismiss it.
     */
    private fun errorMessagePrompt(title: String, message: String) {
        val dialog = MaterialDialog(this)
        dialog.title(text = title)
        dialog.message(text = message) {}
        dialog.positiveButton(R.string.msg_btn_ok) {
            dialog.dismiss()
        }
        dialog.cancelable(false)
        dialog.show()
    }

    private fun registerNewVehicle() {
        // Checks run in order: connectivity, then a non-empty registration, then a non-empty state
        // field, and the first failure stops with a prompt.
        if (!utils.isNetworkAvailable()) {
            errorMessagePrompt(getString(R.string.no_connectivity_title), getString(R.string.no_connectivity_text))
        } else {
            if (binding.updateVehicleRegistration.text.isNullOrEmpty()) {
                errorMessagePrompt("Error", "Please enter registration.")
            } else if (binding.updateVehicleState.text.isNullOrEmpty()) {
                errorMessagePrompt("Error", "Please select a state.")
            } else {
                // selectedVehicleState!! relies on the state field having been filled by the
                // picker, which sets the text and the selection together; the country is always
                // "Australia" and the type is always CAR.
                val model = RegisterVehicleRequest(binding.updateVehicleRegistration.text.toString(),
                        selectedVehicleState!!.stateName,
                        "Australia",
                        VehicleType.CAR)
                viewModel.setRegisterVehicleStateEvent(RegisterVehicleStateEvent.GetRegisterVehicleStateEvents, model)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        // The update_profile menu provides the save_action item handled below.
        inflater.inflate(R.menu.update_profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow behaves the same as the back button.
            android.R.id.home -> {
                callBackPress()
                return true
            }
            R.id.save_action -> {
                registerNewVehicle()
                return true
            }
            else ->
                return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Routes through onBackPressed so the up arrow and the success dialog use the activity's
     * normal back handling.
     */
    private fun callBackPress() {
        this.onBackPressed()
    }
}
