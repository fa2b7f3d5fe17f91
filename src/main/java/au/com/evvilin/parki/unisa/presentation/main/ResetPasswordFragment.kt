/*
 * Checks the entered e-mail, then hands a ResetPasswordRequest to this fragment's MainViewModel
 * through setResetEvent and watches its dataStateReset LiveData. The click handler shows the
 * progress bar, and the observer hides it once a Success or Error state arrives. A Success still
 * wraps the raw Retrofit response, so the observer splits it into a 2xx reply, which leads back to
 * login, and an error reply, whose message is read from the JSON body. Views are reached only
 * through binding, which exists between onViewCreated and onDestroyView.
 */
package au.com.evvilin.parki.unisa.presentation.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.FragmentResetPasswordBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.domain.model.request.ResetPasswordRequest
import au.com.evvilin.parki.unisa.domain.state.DataState
import au.com.evvilin.parki.unisa.presentation.AppActivity
import au.com.evvilin.parki.unisa.presentation.utils.Utils
import com.afollestad.materialdialogs.MaterialDialog
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber

/**
 * Asks the server to reset the password of the account with the entered e-mail, shows the answer
 * in a dialog and goes back to the login screen after a success.
 */
@AndroidEntryPoint(Fragment::class)
class ResetPasswordFragment : Hilt_ResetPasswordFragment(R.layout.fragment_reset_password) {

    /**
     * viewModels() ties this MainViewModel instance to this fragment's own lifetime.
     */
    private val viewModel: MainViewModel by viewModels()

    private var _binding: FragmentResetPasswordBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView; the observer uses
     * viewLifecycleOwner, so it never runs outside that window.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var appPrefs: AppPrefs

    /**
     * Supplies the e-mail format and network checks used by the button.
     */
    @Inject
    lateinit var utils: Utils

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentResetPasswordBinding.bind(view)
        // Observers are registered before the button works, so no result can arrive unobserved.
        subscribeObservers()
        initViews()
    }

    /**
     * The cast assumes AppActivity hosts this fragment; the toolbar title is blanked so
     * resetToolbarTitle carries the text, and the up arrow is off because resetBack handles going
     * back.
     */
    private fun initViews() {
        (activity as AppActivity).setSupportActionBar(binding.resetToolbar)
        (activity as AppActivity).supportActionBar!!.title = ""
        (activity as AppActivity).supportActionBar!!.setDisplayHomeAsUpEnabled(false)
        (activity as AppActivity).supportActionBar!!.setHomeButtonEnabled(false)
        binding.resetToolbarTitle.text = "Reset Password"
        binding.resetProgress.visibility = View.GONE

        binding.resetBack.setOnClickListener {
            goToLogin()
        }

        // The same e-mail checks as the login screen, and only the first failure is shown.
        binding.resetPasswordButton.setOnClickListener {
            // Checks run in order and stop at the first failure, e.g. a blank field shows only the
            // required error, and no request is sent unless all three pass.
            when {
                isMailEmpty() -> binding.resetEmail.error = getString(R.string.error_field_required)
                !utils.isEmailValid(binding.resetEmail.text) -> binding.resetEmail.error =
                    getString(R.string.error_invalid_email)
                !utils.isNetworkAvailable() -> errorMessagePrompt(
                    getString(R.string.no_connectivity_title),
                    getString(R.string.no_connectivity_text)
                )
                else -> {
                    // Stays visible through Loading until the observer receives Success or Error.
                    binding.resetProgress.visibility = View.VISIBLE
                    viewModel.setResetEvent(
                        ResetPasswordEvent.GetResetPasswordEvents,
                        ResetPasswordRequest(email = binding.resetEmail.text.toString().trim())
                    )
                }
            }
        }
    }

    private fun subscribeObservers() {
        viewModel.dataStateReset.observe(viewLifecycleOwner) { dataState ->
            when (dataState) {
                is DataState.Success<Response<Void>> -> {
                    binding.resetProgress.visibility = View.GONE
                    Timber.e("RESET SUCCESS")
                    val response = dataState.data
                    // Success only means a response came back; isSuccessful is true just for HTTP
                    // 200-299, so 4xx and 5xx replies land in the else branch.
                    if (response.isSuccessful) {
                        MaterialDialog(requireActivity()).show {
                            title(text = getString(R.string.success))
                            message(text = "Password reset instructions have been sent to your email address.") {
                            }
                            positiveButton(R.string.msg_btn_ok) {
                                dismiss()
                                goToLogin()
                            }
                            // Not cancelable, so OK is the only way out, and it always leads to
                            // login.
                            cancelable(false)
                        }
                    } else {
                        // Covers a null error body, a non-JSON body and a missing "message"; e.g.
                        // a body of Bad gives "org.json.JSONException: Value Bad of type
                        // java.lang.String cannot be converted to JSONObject", shown as "Bad.".
                        try {
                            // A failed reply carries a JSON body with a "message" field.
                            val message =
                                JSONObject(response.errorBody()!!.string()).getString("message")
                            errorMessagePrompt("Error", message)
                        } catch (e: Exception) {
                            // Strip the JSONException wording so only the raw error text is shown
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
                    // Error carries an exception instead of a response; its message is only logged
                    // and the user sees a fixed text.
                    binding.resetProgress.visibility = View.GONE
                    Timber.e("RESET ERROR %s", dataState.exception.message)
                    errorMessagePrompt("Error", "Failure on resetting the password")
                }
                is DataState.Loading -> {
                    // The click handler already showed the progress bar, so Loading changes
                    // nothing on screen.
                    Timber.e("RESET LOADING")
                }
            }
        }
    }

    private fun isMailEmpty(): Boolean {
        // Whitespace-only input such as "   " counts as empty.
        return binding.resetEmail.text == null || binding.resetEmail.text.toString().trim().isEmpty()
    }

    private fun goToLogin() {
        findNavController().navigate(ResetPasswordFragmentDirections.actionResetPasswordFragmentToLoginFragment())
    }

    /**
     * OK only dismisses, leaving the user here to correct the address and try again.
     */
    private fun errorMessagePrompt(title: String, message: String) {
        MaterialDialog(requireActivity()).show {
            title(text = title)
            message(text = message) {
            }
            positiveButton(R.string.msg_btn_ok) {
                dismiss()
            }
            cancelable(false)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear references (can leak resources!)
        _binding = null
    }
}
