/*
 * Runs a five-step sign-up wizard inside one layout, showing one step container at a time and
 * moving on only when that step's fields pass their checks. Each continue button hides the current
 * container, shows the next one and retitles the toolbar. The last step builds a
 * RegisterCustomerRequest from the fields of every step and hands it to MainViewModel. Two
 * LiveData observers react to the view model: one turns the fetched state list into a picker
 * dialog and records the chosen State, and the other reports the register outcome and returns to
 * login. The binding exists only from onViewCreated to onDestroyView, so listeners and observers
 * are attached inside that window.
 */
package au.com.evvilin.parki.unisa.presentation.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.FragmentRegisterBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.domain.model.State
import au.com.evvilin.parki.unisa.domain.state.DataState
import au.com.evvilin.parki.unisa.models.requests.RegisterCustomerRequest
import au.com.evvilin.parki.unisa.presentation.AppActivity
import au.com.evvilin.parki.unisa.presentation.nav.ui.custom.MonthYearPickerDialogFragment
import au.com.evvilin.parki.unisa.presentation.nav.ui.settings.CountryStateEvent
import au.com.evvilin.parki.unisa.presentation.utils.Utils
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.list.listItems
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import java.util.ArrayList
import java.util.Calendar
import javax.inject.Inject
import org.joda.time.LocalDate
import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

/**
 * Hilt injects utils and appPrefs before onViewCreated uses them. The superclass receives the
 * layout id, so the view is inflated without an onCreateView override.
 */
@AndroidEntryPoint(Fragment::class)
class RegisterFragment : Hilt_RegisterFragment(R.layout.fragment_register) {

    /**
     * Fragment-scoped, so it survives configuration changes and keeps the last DataState of each
     * stream, which a newly attached observer receives again.
     */
    private val viewModel: MainViewModel by viewModels()

    private var _binding: FragmentRegisterBinding? = null
    /**
     * Non-null access to _binding, valid only between onViewCreated and onDestroyView. Touching it
     * outside that window throws NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var utils: Utils

    @Inject
    lateinit var appPrefs: AppPrefs

    /**
     * Joda pattern for the year and a two-digit month. The same formatter fills the expiry field
     * and the expiryDate sent in the request, so the two always agree.
     */
    private val date_pattern = "yyyy-MM"
    private val formatter: DateTimeFormatter = DateTimeFormat.forPattern(date_pattern)
    /**
     * First day of the chosen expiry month, or null until the month picker returns a value.
     */
    private var mExpiryDate: LocalDate? = null

    /**
     * Set only when an item is picked from the state dialog; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var selectedVehicleState: State

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The binding is created before observers and listeners are attached because both
        // dereference it.
        _binding = FragmentRegisterBinding.bind(view)
        subscribeObservers()
        initViews()
    }

    private fun initViews() {

        (activity as AppActivity).setSupportActionBar(binding.registerToolbar)
        (activity as AppActivity).supportActionBar!!.title = ""
        (activity as AppActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        (activity as AppActivity).supportActionBar!!.setHomeButtonEnabled(false)
        // Leaves the wizard without sending anything.
        binding.registerBack.setOnClickListener {
            findNavController().navigate(R.id.action_registerFragment_to_loginFragment)
        }

        // The first step has no inputs to check, so it always advances.
        binding.registerActionContinue1.setOnClickListener {
            binding.registerStep1.visibility = View.GONE
            binding.registerStep2.visibility = View.VISIBLE
            binding.registerToolbarTitle.text = "Personal Details"
        }

        // Checks run in order and stop at the first failure, so each tap flags only one field. For
        // example, a bad email together with an empty password flags only the email.
        binding.registerActionContinue2.setOnClickListener {
            if ((binding.registerStep2Email.text.length < 5) || !utils.isEmailValid(
                    binding.registerStep2Email.text
                )
            ) {
                binding.registerStep2Email.error = "Must be a valid email address"
            } else if (binding.registerStep2Password.text.isEmpty() || binding.registerStep2Password.text.length < 6) {
                // Reached for any password shorter than six characters, so "abcde" fails and
                // "abcdef" passes.
                binding.registerStep2Password.error =
                    "Password must be greater than 5 characters"
            } else if (binding.registerStep2ConfirmPassword.text.isEmpty()
                || !binding.registerStep2Password.text.toString().equals(
                    binding.registerStep2ConfirmPassword.text.toString(),
                    ignoreCase = false
                )
            ) {
                // The comparison is case-sensitive, so "Secret1" and "secret1" count as different.
                binding.registerStep2ConfirmPassword.error = "Passwords do not match"
            } else if (binding.registerStep2GivenName.text.isEmpty()) {
                binding.registerStep2GivenName.error = "Given name is required"
            } else if (binding.registerStep2FamilyName.text.isEmpty()) {
                binding.registerStep2FamilyName.error = "Family name is required"
            } else {
                binding.registerStep2.visibility = View.GONE
                binding.registerStep3.visibility = View.VISIBLE
                binding.registerToolbarTitle.text = "Vehicle Details"
            }
        }

        // Only the registration is required here; the state field may stay empty at this step.
        binding.registerActionContinue3.setOnClickListener {
            if (binding.registerStep3Registration.text.isEmpty()) {
                binding.registerStep3Registration.error = "Registration must be entered"
            } else {
                binding.registerStep3.visibility = View.GONE
                binding.registerStep4.visibility = View.VISIBLE
                binding.registerToolbarTitle.text = "Payment Details"
            }
        }

        // Tapping the state field only requests the list. The picker opens later, from the
        // country-state observer, when the response arrives.
        binding.registerStep3State.setOnClickListener {
            getStateApi()
        }

        // Uses the same first-failure order as step 2. The card number must be 13 to 16 characters
        // long, counting every character typed.
        binding.registerActionContinue4.setOnClickListener {

            if (binding.registerStep4CardType.text.isEmpty()) {
                binding.registerStep4CardType.error = "Invalid card type"
            } else if (binding.registerStep4CardNumber.text.isEmpty() || binding.registerStep4CardNumber.text.length < 13 || binding.registerStep4CardNumber.text.length > 16) {
                binding.registerStep4CardNumber.error = "Invalid card number"
            } else if (binding.registerStep4Expiry.text.isEmpty()) {
                binding.registerStep4Expiry.setError("Invalid card date")
            } else if (binding.registerStep4Ccv.text.isEmpty()) {
                binding.registerStep4Ccv.setError("Invalid security code")
            } else {
                binding.registerStep4.visibility = View.GONE
                binding.registerStep5.visibility = View.VISIBLE
                binding.registerToolbarTitle.text = "Confirm Details!"

                binding.registerConfirmEmail.setText(binding.registerStep2Email.text.toString())
                // Shows only the last four characters. The 13-character minimum checked above
                // keeps the start index from going negative; for example, 16 characters gives the
                // range 12 to 16.
                binding.registerConfirmCard.setText(
                    binding.registerStep4CardNumber.text.toString()
                        .substring(binding.registerStep4CardNumber.text.toString().length - 4,
                            binding.registerStep4CardNumber.text.toString().length)
                )
                binding.registerConfirmRego.setText(binding.registerStep3Registration.text.toString())
            }
        }

        // Writes the chosen label straight into the card type field, which the step 4 check then
        // sees as non-empty.
        binding.registerStep4CardType.setOnClickListener {
            val myList = listOf("Visa", "Mastercard", "Amex")
            MaterialDialog(requireActivity()).show {
                title(R.string.card_type)
                listItems(
                    items = myList
                ) { _, _, text ->
                    binding.registerStep4CardType.setText(text)
                }
            }
        }

        // Opens at the current month, with the current year passed as the lowest year.
        binding.registerStep4Expiry.setOnClickListener {
            val today: Calendar = Calendar.getInstance()
            val minYear: Int = today.get(Calendar.YEAR)
            val yearDialog: MonthYearPickerDialogFragment =
                MonthYearPickerDialogFragment
                    .getInstance(today.get(Calendar.MONTH), minYear)
            yearDialog.show(requireActivity().supportFragmentManager, null)
            // The picker month is zero-based like Calendar.MONTH, so adding 1 converts it for
            // LocalDate: index 2 becomes month 3 and prints as yyyy-03. Clearing the error removes
            // any message left by a failed step 4 check.
            yearDialog.setOnDateSetListener { year, month ->
                mExpiryDate = LocalDate(year, month + 1, 1)
                binding.registerStep4Expiry.setText(formatter.print(mExpiryDate))
                binding.registerStep4Expiry.setError(null)
            }
        }

        binding.registerActionContinue5.setOnClickListener {
            callRegisterApi()
        }
    }

    private fun getStateApi() {
        val mCountryStateEvent = CountryStateEvent.GetCountryStateEvents
        // The stored cookie is force-unwrapped, so this throws before any event is sent if no
        // cookie is saved.
        val header = appPrefs.PREF_COOKIE!!
        // A fixed customer id of 1 is sent with the country-state request.
        val customerId = 1L
        viewModel.setCountryStateEvent(
            mCountryStateEvent, header, customerId
        )
    }

    /**
     * Shows the spinner first; the register observer hides it on Success or Error. Fields that no
     * step collects go as empty strings, and the expiry is printed again from mExpiryDate rather
     * than read from the text field.
     */
    private fun callRegisterApi(){
        binding.registerProgress.visibility = View.VISIBLE
        viewModel.setRegisterEvent(
            RegisterEvent.GetRegisterEvents,
            RegisterCustomerRequest(
                email = binding.registerStep2Email.text.toString(),
                givenName = binding.registerStep2GivenName.text.toString(),
                familyName = binding.registerStep2FamilyName.text.toString(),
                password = binding.registerStep2Password.text.toString(),
                mobile = "",
                address1 = "",
                address2 = "",
                registration = binding.registerStep3Registration.text.toString(),
                country = "",
                state = binding.registerStep3State.text.toString(),
                cardType = binding.registerStep4CardType.text.toString(),
                securityCode = binding.registerStep4Ccv.text.toString(),
                cardNumber = binding.registerStep4CardNumber.text.toString(),
                expiryDate = formatter.print(mExpiryDate),
                citySuburb = "",
            )
        )
    }

    /**
     * Both observers use viewLifecycleOwner, so they stop before onDestroyView sets the binding to
     * null.
     */
    private fun subscribeObservers(){
        viewModel.dataStateCountryState.observe(viewLifecycleOwner, { dataState ->
            when (dataState) {
                is DataState.Success<Response<List<State>>> -> {
                    binding.registerProgress.visibility = View.GONE
                    Timber.e("RESET SUCCESS")
                    dataState.data.let { response ->
                        Timber.e("RESET SUCCESS PROFILE")
                        // A Success state still wraps an HTTP response, so a non-2xx status lands
                        // in the else branch below.
                        if (response.isSuccessful) {
                            val stateNames = ArrayList<String>()
                            for (i in 0 until response.body()!!.size) {
                                // Throws if the body or any stateName is null, since both are
                                // force-unwrapped.
                                stateNames.add(response.body()!![i].stateName!!)
                            }
                            MaterialDialog(requireActivity()).show {
                                title(R.string.card_type)
                                listItems(
                                    items = stateNames
                                ) { _, _, text ->
                                    binding.registerStep3State.setText(text)
                                    // Remember the state whose name matches the picked item
                                    for (i in 0 until response.body()!!.size) {
                                        // Matching ignores case, and the last match wins if
                                        // several states share a name.
                                        if (response.body()!![i].stateName!!.equals(text as String, ignoreCase = true))
                                            selectedVehicleState = response.body()!![i]
                                    }
                                    binding.registerStep3State.setError(null)
                                }
                            }
                        } else {
                            // Any failure here falls to the catch branch, whether the error body
                            // is missing, is not JSON or lacks a message key.
                            try {
                                val jsonObject = JSONObject(response.errorBody()!!.string())
                                MaterialDialog(requireActivity()).show {
                                    title(text = "Error")
                                    message(text = jsonObject.getString("message")) {
                                    }
                                    positiveButton(R.string.msg_btn_ok) { dismiss() }
                                    cancelable(false)
                                }
                            } catch (e: Exception) {
                                // Strips the JSONException prefix and suffix, so a plain-text
                                // error body shows as its raw value followed by a period.
                                val message =
                                    e.toString().replace(" of type java.lang.String cannot be converted to JSONObject", ".")
                                        .replace("org.json.JSONException: Value ", "")
                                MaterialDialog(requireActivity()).show {
                                    title(text = "Error")
                                    message(text = message) {
                                    }
                                    positiveButton(R.string.msg_btn_ok) { dismiss() }
                                    cancelable(false)
                                }
                            }
                        }
                    }
                }
                is DataState.Error -> {
                    // Errors are only logged, so the user sees no dialog when the call fails.
                    binding.registerProgress.visibility = View.GONE
                    Timber.e("ERROR %s", dataState.exception.message)
                }
                is DataState.Loading -> {
                    // Loading is only logged and leaves the spinner unchanged.
                    Timber.e("LOADING")
                }
            }
        })

        // Same Success, Error and Loading split as the state observer, but the body is Void, so
        // only the HTTP status decides the outcome.
        viewModel.dataStateRegister.observe(viewLifecycleOwner, { dataState ->
            when (dataState) {
                is DataState.Success<Response<Void>> -> {
                    binding.registerProgress.visibility = View.GONE
                    Timber.e("Register SUCCESS")
                    val registerResponse = dataState.data
                    Timber.e("Register SUCCESS PROFILE")
                    if (registerResponse.isSuccessful) {
                        // Clears the saved password and the remember-me flag before the user is
                        // sent back to login.
                        appPrefs.PREF_PASSWORD = ""
                        appPrefs.IS_REMEMBER_ME = false
                        MaterialDialog(requireActivity()).show {
                            title(text = "Success")
                            message(text = "Successful Registration") {
                            }
                            positiveButton(R.string.msg_btn_ok) {
                                dismiss()
                                // Navigation waits for the OK tap, and cancelable(false) means the
                                // dialog cannot be dismissed any other way.
                                findNavController().navigate(R.id.action_registerFragment_to_loginFragment)
                            }
                            cancelable(false)
                        }
                    } else {
                        // Error handling mirrors the state observer: the server's message key is
                        // shown, and any parse failure falls back to the trimmed exception text.
                        try {
                            val jsonObject =
                                JSONObject(registerResponse.errorBody()!!.string())
                            MaterialDialog(requireActivity()).show {
                                title(text = "Error")
                                message(text = jsonObject.getString("message")) {
                                }
                                positiveButton(R.string.msg_btn_ok) { dismiss() }
                                cancelable(false)
                            }
                        } catch (e: Exception) {
                            val message =
                                e.toString().replace(" of type java.lang.String cannot be converted to JSONObject", ".")
                                    .replace("org.json.JSONException: Value ", "")
                            MaterialDialog(requireActivity()).show {
                                title(text = "Error")
                                message(text = message) {
                                }
                                positiveButton(R.string.msg_btn_ok) { dismiss() }
                                cancelable(false)
                            }
                        }
                    }
                }
                is DataState.Error -> {
                    binding.registerProgress.visibility = View.GONE
                    Timber.e("ERROR%s", dataState.exception.message)
                }
                is DataState.Loading -> {
                    Timber.e("LOADING")
                }
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // clear references (can leak resources!)
        _binding = null
    }
}
