/*
 * Lets the user change their password. The save menu action checks the three text fields against
 * each other and against the password stored in AppPrefs, then passes a ChangePasswordRequest to
 * SettingsViewModel. The outcome arrives through the observed dataChangePasswordState. On success
 * it stores the new password and shows a dialog that closes the screen; otherwise it shows an
 * error dialog. The observer is registered in onCreate, before the menu can trigger any request.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities

import android.annotation.SuppressLint
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.activity.viewModels
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.ActivityChangePasswordBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.domain.model.request.ChangePasswordRequest
import au.com.evvilin.parki.unisa.domain.state.DataState
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.ChangePasswordEvent
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.SettingsViewModel
import au.com.evvilin.parki.unisa.presentation.utils.Utils
import com.afollestad.materialdialogs.MaterialDialog
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
class ChangePasswordActivity : Hilt_ChangePasswordActivity(){

    private var _binding: ActivityChangePasswordBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!

    /**
     * Scoped to this activity by viewModels(), so it outlives configuration changes.
     */
    private val viewModel: SettingsViewModel by viewModels()

    /**
     * Hilt fills this and utils during super.onCreate, so they can be used from then on.
     */
    @Inject
    lateinit var appPrefs: AppPrefs

    @Inject
    lateinit var utils: Utils

    /**
     * Set only in changePassword, immediately before it is handed to the view model.
     */
    private var mChangePasswordRequest: ChangePasswordRequest? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        subscribeObservers()

        // The getColor overload taking a Theme exists from API 23; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.changePasswordToolbar.setTitleTextColor(getResources().getColor(R.color.white, null))
        } else {
            binding.changePasswordToolbar.setTitleTextColor(getResources().getColor(R.color.white))
        }
        setSupportActionBar(binding.changePasswordToolbar)
        // Blanked because the visible title is the separate changePasswordToolbarTitle view set
        // below.
        getSupportActionBar()!!.setTitle("")
        getSupportActionBar()!!.setDisplayHomeAsUpEnabled(true)
        getSupportActionBar()!!.setHomeButtonEnabled(true)

        binding.changePasswordToolbarTitle.text = "Change Password"
    }

    @SuppressLint("TimberArgCount")
    private fun subscribeObservers() {
        // Loading only logs; the progress view is shown by changePassword and hidden by the
        // Success and Error branches.
        viewModel.dataChangePasswordState.observe(this) { dataState ->
            when (dataState) {

                is DataState.Success<Response<Void>> -> {
                    Timber.e("Customer SUCCESS")
                    binding.loginProgress.visibility = View.GONE
                    // A Success state can still carry a non-2xx HTTP response, so the status is
                    // checked here.
                    if (dataState.data.isSuccessful) {
                        // The new password is read from the field at response time, and later
                        // old-password checks compare against it.
                        appPrefs.PREF_PASSWORD = binding.txtNewPassword.text.toString()
                        appPrefs.IS_REMEMBER_ME = true

                        val dialog = MaterialDialog(this)
                        dialog.title(text = "Success");
                        dialog.message(text = "Successfully Changed Password") {};
                        dialog.positiveButton(R.string.msg_btn_ok) {
                            callBackPress()
                        };
                        // Not cancelable, so only OK closes it, and OK also leaves the screen.
                        dialog.cancelable(false);
                        dialog.show();
                    } else {
                        try {
                            // Expects a JSON object body with a "message" key; a null body or
                            // non-JSON text throws and falls to the catch.
                            val jObjError = JSONObject(dataState.data.errorBody()!!.string())

                            errorMessagePrompt("Error", jObjError.getString("message"))
                        } catch (e: Exception) {
                            // Strips the JSONException prefix and type suffix so only the rejected
                            // value plus a period remains; other exceptions show their full
                            // toString text.
                            errorMessagePrompt("Error",
                                e.toString().replace(" of type java.lang.String cannot be converted to JSONObject", ".")
                                    .replace("org.json.JSONException: Value ", "")
                            )
                        }
                    }
                }
                is DataState.Error -> {
                    binding.loginProgress.visibility = View.GONE
                    Timber.e("ERROR %s", dataState.exception.message)
                    errorMessagePrompt("Error", "Failure changing password")
                }
                is DataState.Loading -> {
                    Timber.e("LOADING")
                }
            }
        }
    }

    private fun changePassword(){
        // When offline, nothing else is validated and no request is sent.
        if(!utils.isNetworkAvailable()){
            errorMessagePrompt(getString(R.string.no_connectivity_title), getString(R.string.no_connectivity_text))
        }else{
            // Checks run in order and only the first failure is shown.
            if (binding.txtOldPassword.text.isNullOrEmpty()) {
                errorMessagePrompt("Error", "Please enter Old Password.")
            } else if (binding.txtNewPassword.text.isNullOrEmpty()) {
                errorMessagePrompt("Error", "Please enter New Password.")
            } else if (!binding.txtNewPassword.text.toString().equals(binding.txtConfirmPassword.text.toString(), false)) {
                errorMessagePrompt("Error", "Confirm Password does not match.")
            } else if (!appPrefs.PREF_PASSWORD.equals(binding.txtOldPassword.text.toString(), false)) {
                errorMessagePrompt("Error", "Old Password does not match on the current Password.")
            } else {
                mChangePasswordRequest = ChangePasswordRequest(appPrefs.PREF_USER, binding.txtOldPassword.text.toString(), binding.txtNewPassword.text.toString())

                binding.loginProgress.visibility = View.VISIBLE
                viewModel.setChangePasswordEvent(ChangePasswordEvent.GetChangePasswordEvents, mChangePasswordRequest!!)
            }
        }


    }

    /**
     * Each call opens a new non-cancelable dialog that OK dismisses.
     */
    private fun errorMessagePrompt(title: String, message: String) {
        MaterialDialog(this).show {
            title(text = title)
            message(text = message) {}
            positiveButton(R.string.msg_btn_ok) { dismiss() }
            cancelable(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The update_profile menu supplies the save_action item handled below.
        menuInflater.inflate(R.menu.update_profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                callBackPress()
                true
            }
            R.id.save_action -> {
                changePassword()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The toolbar home button and the success dialog's OK both leave the screen through this
     * method.
     */
    internal fun callBackPress() {
        onBackPressed()
    }
}
