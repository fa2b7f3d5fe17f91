/*
 * Lets the user edit a customer's given name, family name and mobile number, then submit the
 * change. onCreate fills the form from the Customer passed in the launching intent under
 * "customer" and subscribes to the view model's update-customer state. The toolbar's save action
 * checks the fields and sends a rebuilt Customer to SettingsViewModel. A successful response
 * replaces the held customer and, once the user taps OK, returns it to the caller with RESULT_OK;
 * a failed response shows the server's message. The email field is shown but disabled, so its text
 * is sent back as received.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.inputmethod.InputMethodManager
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.ActivityUpdateProfileBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.domain.model.Customer
import au.com.evvilin.parki.unisa.domain.state.DataState
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.SettingsViewModel
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.UpdateCustomerEvent
import au.com.evvilin.parki.unisa.presentation.utils.Utils
import com.afollestad.materialdialogs.MaterialDialog
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class UpdateProfileActivity : Hilt_UpdateProfileActivity() {
    private var _binding: ActivityUpdateProfileBinding? = null
    /**
     * Throws if read before onCreate assigns _binding.
     */
    private val binding get() = _binding!!
    private val viewModel: SettingsViewModel by viewModels()
    /**
     * Starts as the intent extra and is replaced by the server's body after a successful save;
     * saveProfile reads the id and all unedited fields from it.
     */
    var customer: Customer? = null

    @Inject
    lateinit var appPrefs: AppPrefs

    @Inject
    lateinit var utils: Utils

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binding = ActivityUpdateProfileBinding.inflate(layoutInflater)

        val view = binding.root
        setContentView(view)

        // Observing with this activity as lifecycle owner means updates stop reaching the UI once
        // the activity is destroyed.
        subscribeObservers()

        // The two-argument Resources.getColor with a theme exists only from API 23, so older
        // versions use the deprecated one-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.updateProfileToolbar.setTitleTextColor(
                this.resources.getColor(
                    R.color.white, null
                )
            )
        } else {
            binding.updateProfileToolbar.setTitleTextColor(
                this.resources.getColor(
                    R.color.white
                )
            )
        }
        setSupportActionBar(binding.updateProfileToolbar)
        // The built-in title is blanked because the separate updateProfileToolbarTitle view shows
        // the heading.
        supportActionBar!!.title = ""
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)
        binding.updateProfileToolbarTitle.text = "Update Profile"


        // A missing extra makes this cast of null to the non-null Customer type throw, so callers
        // must always supply "customer".
        customer = intent.extras?.get("customer") as Customer

        binding.givenName.setText(customer!!.givenName)
        binding.familyName.setText(customer!!.familyName)
        binding.emailText.setText(customer!!.email)
        binding.mobile.setText(customer!!.mobile)
        binding.emailText.isEnabled = false
        // Overwrites the heading set above, e.g. given name "Ann" and family name "Lee" show as
        // "Ann Lee".
        binding.updateProfileToolbarTitle.text = String.format(
            "%s %s",
            customer!!.givenName,
            customer!!.familyName
        )
    }

    private fun subscribeObservers() {
        viewModel.dataUpdateCustomerState.observe(this, Observer { dataState ->
            when (dataState) {
                is DataState.Success<Response<Customer>> -> {
                    Timber.e("Customer SUCCESS")
                    val response = dataState.data
                    // Success only means the call completed; the HTTP status decides between the
                    // saved and error paths.
                    if (response.isSuccessful) {
                        Timber.e("customer = %s", response)
                        customer = response.body()

                        val dialog = MaterialDialog(this)
                        dialog.title(text = resources.getString(R.string.success))
                        dialog.message(text = "Data is successfully saved") {
                        }
                        // The result reaches the caller only through this button, because the
                        // dialog cannot be cancelled.
                        dialog.positiveButton(R.string.msg_btn_ok) {
                            val intent = Intent()
                            val bundle = Bundle()
                            bundle.putParcelable("customer", customer)
                            intent.putExtras(bundle)
                            setResult(Activity.RESULT_OK, intent)
                            callBackPress()
                        }
                        dialog.cancelable(false)
                        dialog.show()
                        val imm =
                            getSystemService(
                                Context.INPUT_METHOD_SERVICE
                            ) as InputMethodManager
                        // Hides the keyboard left open from editing the form.
                        imm.hideSoftInputFromWindow(currentFocus?.windowToken, 0)
                    } else {
                        // Expects a JSON error body with a "message" field; a null body, non-JSON
                        // text or a missing field all land in the catch below.
                        try {
                            val strErrorMsg =
                                JSONObject(response.errorBody()!!.string()).getString("message")
                            errorMessagePrompt("Error", strErrorMsg)
                        } catch (e: Exception) {
                            // Strip the JSONException wording so only the raw server text remains
                            val strErrorMsg = e.toString()
                                .replace(" of type java.lang.String cannot be converted to JSONObject", ".")
                                .replace("org.json.JSONException: Value ", "")
                            errorMessagePrompt("Error", strErrorMsg)
                        }

                    }
                }
                is DataState.Error -> {
                    // Errors and loading are only logged, so the user sees no feedback for them.
                    Timber.e("ERROR %s", dataState.exception.message)
                }
                is DataState.Loading -> {
                    Timber.e("LOADING")
                }
            }
        })
    }

    /**
     * The dialog only dismisses itself, leaving the form as it was for another try.
     */
    private fun errorMessagePrompt(title: String, message: String) {
        with(MaterialDialog(this)) {
            title(text = title)
            message(text = message) {
            }
            positiveButton(R.string.msg_btn_ok) {
                dismiss()
            }
            cancelable(false)
            show()
        }

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.update_profile, menu)

        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Saving does not close the screen; closing happens from the success dialog.
            R.id.save_action -> {
                saveProfile()
                true
            }
            android.R.id.home -> {
                callBackPress()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun saveProfile() {
        // Checks run in order and only the first failure is shown, e.g. offline with empty fields
        // reports only the connectivity message.
        if (!utils.isNetworkAvailable()) {
            errorMessagePrompt(
                getString(R.string.no_connectivity_title),
                getString(R.string.no_connectivity_text)
            )
        } else if (binding.mobile.text.isNullOrEmpty()) {
            errorMessagePrompt("Error", "Please enter a mobile number")
        } else if (binding.givenName.text.isNullOrEmpty()) {
            errorMessagePrompt("Error", "Please enter a given name")
        } else if (binding.familyName.text.isNullOrEmpty()) {
            errorMessagePrompt("Error", "Please enter a family name")
        } else {
            // Copies stored fields from the held customer and takes names, mobile and email from
            // the form. It sends password and passKey as empty strings and token, securityRole and
            // photoData as null. The id is passed again as the last argument and must be non-null,
            // or the call throws.
            viewModel.setUpdateCustomerEvent(
                UpdateCustomerEvent.GetUpdateCustomerEvents,
                Customer(
                    customer!!.id,
                    email=binding.emailText.text.toString(),
                    mobile = binding.mobile.text.toString(),
                    givenName = binding.givenName.text.toString(),
                    familyName = binding.familyName.text.toString(),
                    state = customer!!.state,
                    citySuburb = customer!!.citySuburb,
                    countryCode = customer!!.countryCode,
                    country = customer!!.country,
                    encodedPublicKey = customer!!.encodedPublicKey,
                    deviceType = customer!!.deviceType,
                    address1 = customer!!.address1,
                    address2 = customer!!.address2,
                    pushId = customer!!.pushId,
                    zipCode = customer!!.zipCode,
                    password = "",
                    token = null,
                    securityRole =  null,
                    passKey = "",
                    photoData = null
                ),customer!!.id!!)
        }
    }

    /**
     * Both the home button and the success dialog leave through onBackPressed, which finishes the
     * activity and delivers any result set before it.
     */
    fun callBackPress() {
        onBackPressed()
    }
}
