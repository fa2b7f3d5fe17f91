/*
 * Collects a replacement credit card's type, number, expiry month and security code and sends them
 * through the settings view model. onCreate inflates the binding and sets up the toolbar, then
 * registers the observer and the click listeners. The toolbar save action runs validation, a
 * confirmation dialog and a network check, and only then sends a RegisterFundingSource request.
 * The result comes back through the view model's funding-source LiveData: a 2xx response shows a
 * dialog that closes the screen, while other responses show the server's message. The picked
 * expiry is kept in mExpiryDate between the picker and the request.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.fundingsource

import android.os.Build
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.activity.viewModels
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.ActivityReplaceCreditCardBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.domain.model.Customer
import au.com.evvilin.parki.unisa.domain.model.request.RegisterFundingSource
import au.com.evvilin.parki.unisa.domain.state.DataState
import au.com.evvilin.parki.unisa.presentation.nav.ui.custom.MonthYearPickerDialogFragment
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.RegisterFundingSourceEvent
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.SettingsViewModel
import au.com.evvilin.parki.unisa.presentation.utils.Utils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import androidx.appcompat.app.AppCompatActivity
import dagger.hilt.android.AndroidEntryPoint
import java.util.Calendar
import javax.inject.Inject
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

@AndroidEntryPoint(AppCompatActivity::class)
class ReplaceCreditCardActivity : Hilt_ReplaceCreditCardActivity() {

    private var _binding: ActivityReplaceCreditCardBinding? = null
    /**
     * Throws if read before onCreate assigns _binding, so every view access must come after the
     * inflate step.
     */
    internal val binding get() = _binding!!

    private val viewModel: SettingsViewModel by viewModels()
    private val PATTERN = "yyyy-MM"
    /**
     * Prints a LocalDate as four-digit year and two-digit month. A date built from year Y and
     * month 3 prints as "Y-03", and the day is dropped.
     */
    private val formatter = DateTimeFormat.forPattern(PATTERN)

    @Inject
    lateinit var utils: Utils

    @Inject
    lateinit var appPrefs: AppPrefs

    /**
     * Null until the picker listener sets it. It is read when the request's expiry string is
     * built.
     */
    private var mExpiryDate: LocalDate? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = ActivityReplaceCreditCardBinding.inflate(layoutInflater)
        val view = binding.root
        setContentView(view)
        // The getColor overload taking a Theme exists only from API 23 (M), so older devices use
        // the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            binding.replaceCcToolbar.setTitleTextColor(resources.getColor(R.color.white, null))
        } else {
            binding.replaceCcToolbar.setTitleTextColor(resources.getColor(R.color.white))
        }
        setSupportActionBar(binding.replaceCcToolbar)
        // The built-in title is blanked so that only the separate replaceCcToolbarTitle view shows
        // the screen name.
        supportActionBar!!.setTitle("")
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setHomeButtonEnabled(true)

        binding.replaceCcToolbarTitle.text = "Replace Credit Card"

        subscribeObservers()
        initViews()

    }

    private fun subscribeObservers() {

        // Observed with the activity as LifecycleOwner, so states are delivered only while it is
        // started and the observer is dropped on destroy.
        viewModel.dataRegisterFundingSource.observe(this, { dataState ->
            when (dataState) {
                is DataState.Success<Response<Customer>> -> {
                    Timber.e("Register vehicle SUCCESS")
                    val response = dataState.data
                    Timber.e("Register vehicle PROFILE")
                    // Success wraps the raw Retrofit Response, so non-2xx HTTP statuses also land
                    // in this branch. isSuccessful separates the 2xx codes.
                    if (response.isSuccessful) {
                        MaterialDialog(this@ReplaceCreditCardActivity).show {
                            title(text = getString(R.string.billing_updated))
                            message(text = getString(R.string.billing_accepted_message))
                            positiveButton(R.string.msg_btn_ok) {
                                // Because the dialog is not cancelable, the screen closes only
                                // when the user taps OK.
                                callBackPress()
                            }
                            cancelable(false)
                        }
                    } else {
                        try {
                            // Expects a JSON body with a "message" field. A null error body makes
                            // the !! throw, and that exception's text is shown by the catch below.
                            val body = response.errorBody()!!.string()
                            val message = JSONObject(body).getString("message")
                            errorMessagePrompt("Error", message)
                        } catch (e: Exception) {
                            // Turn a JSON parse failure into the raw server text
                            errorMessagePrompt(
                                "Error",
                                e.toString()
                                    .replace(" of type java.lang.String cannot be converted to JSONObject", ".")
                                    .replace("org.json.JSONException: Value ", "")
                            )
                        }
                    }
                }
                is DataState.Loading -> {
                    Timber.e("LOADING")
                }
                is DataState.Error -> {
                    // Reached when no HTTP response was obtained. Choosing Yes re-sends through
                    // replaceCardApi, which reads the current field values again and rechecks the
                    // network but does not rerun isValid.
                    Timber.e("ERROR %s", dataState.exception.message)

                    MaterialDialog(this).show {
                        title(text = "Failure on replacing credit card")
                        message(text = "Retry?")
                        positiveButton(R.string.action_yes) { replaceCardApi() }
                        negativeButton(R.string.action_no) { this.dismiss() }
                        cancelable(false)
                    }
                }
            }
        })
    }

    private fun initViews() {

        binding.expiryRow.setOnClickListener {
            val cal = Calendar.getInstance()
            val currentYear = cal.get(Calendar.YEAR)
            // Opens the picker at today's month and year. The month comes from Calendar, so it is
            // zero-based.
            val pd: MonthYearPickerDialogFragment = MonthYearPickerDialogFragment
                .getInstance(cal.get(Calendar.MONTH), currentYear)
            pd.show(supportFragmentManager, null)
            pd.setOnDateSetListener { year, monthOfYear ->
                Timber.e("year = $year Month = $monthOfYear")
                // The picker's month is zero-based while Joda's is one-based, so zero-based 2
                // becomes month 3. The day is fixed at 1 because only month and year are kept.
                mExpiryDate = LocalDate(year, monthOfYear+1, 1)
                binding.expiry.setText(formatter.print(mExpiryDate))
            }
        }

        binding.cardTypeRow.setOnClickListener {
            MaterialDialog(this).show {
                title(R.string.card_type)
                // The chosen label is written into cardType, which satisfies the two-character
                // minimum in isValid.
                listItems(items = listOf("Visa", "Mastercard", "Amex")) { _, _, text ->
                    binding.cardType.setText(text)
                }
            }
        }
    }

    private fun replaceCard() {
        // When validation fails, no dialog opens; the offending fields show inline errors instead.
        if (isValid()) {
            MaterialDialog(this).show {
                title(text = resources.getString(R.string.confirm_payment))
                message(text = "Are you sure you want to update your billing information?") {}
                positiveButton(R.string.action_yes) {
                    replaceCardApi()
                }
                negativeButton(R.string.action_no) { this.dismiss() }
                cancelable(false)
            }
        }
    }

    private fun replaceCardApi() {
        if(utils.isNetworkAvailable()) {
            // Arguments are passed as card type, security code, card number, formatted expiry and
            // an empty string, all read from the fields at the moment of sending.
            val request = RegisterFundingSource(
                binding.cardType.text.toString(),
                binding.ccv.text.toString(),
                binding.cardNumber.text.toString(),
                formatter.print(mExpiryDate),
                ""
            )
            viewModel.setRegisterFundingSourceStateEvent(
                RegisterFundingSourceEvent.GetRegisterFundingSourceEvents,
                request
            )
        } else {
            val title = getString(R.string.no_connectivity_title)
            val message = getString(R.string.no_connectivity_text)
            errorMessagePrompt(title, message)
        }
    }

    private fun isValid(): Boolean {

        var isAllValid = true

        // Clearing the old errors first stops messages from a previous attempt staying visible on
        // fields that are now correct.
        binding.cardType.error = null
        binding.cardNumber.error = null
        binding.expiry.error = null
        binding.ccv.error = null

        // Each check runs on its own without returning early, so every bad field gets its error in
        // a single pass.
        if (binding.cardType.text.length < 2) {
            binding.cardType.error = "Please select Card Type"
            isAllValid = false
        }

        // Together with the next check, this allows only 15 or 16 characters: 14 fails here and 17
        // fails below. No digit or checksum test is made.
        if (binding.cardNumber.text.length < 15) {
            binding.cardNumber.error = "Please enter valid card number"
            isAllValid = false
        }

        if (binding.cardNumber.text.length > 16) {
            binding.cardNumber.error = "Please enter valid card number"
            isAllValid = false
        }

        if (binding.expiry.text.isEmpty()) {
            binding.expiry.error = "Please select expiry date"
            isAllValid = false
        }

        // The code needs at least three characters, with no upper limit.
        if (binding.ccv.text.length < 3) {
            binding.ccv.error = "Please enter valid code"
            isAllValid = false
        }

        return isAllValid
    }

    /**
     * Shared by the no-connectivity path and the server-error path. It has a single OK button that
     * just dismisses it.
     */
    private fun errorMessagePrompt(title: String, message: String) {
        MaterialDialog(this).show {
            title(text = title)
            message(text = message)
            positiveButton(R.string.msg_btn_ok) { this.dismiss() }
            cancelable(false)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // This menu provides the save_action item handled in onOptionsItemSelected.
        menuInflater.inflate(R.menu.update_profile, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {
            // The up arrow enabled in onCreate leaves the screen the same way as the success
            // dialog's OK button.
            android.R.id.home -> {
                callBackPress()
                true
            }
            R.id.save_action -> {
                replaceCard()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Routes both the success dialog and the up arrow through the standard back handling.
     */
    internal fun callBackPress() {
        onBackPressed()
    }

}
