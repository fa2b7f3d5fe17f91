/*
 * Drives the sign-in screen. It fills the e-mail and password fields from stored preferences and
 * checks them when the sign-in button is pressed. It then runs a two-step exchange through
 * MainViewModel: a logout request goes out first, and only a successful logout response triggers a
 * login request carrying the field contents. Both steps are observed as DataState values tied to
 * the view lifecycle, and failures appear in a dialog built from the error body. A successful
 * login stores the remember-me choice, the credentials and the Set-Cookie header in AppPrefs, then
 * replaces the whole task with NavigationActivity.
 */
package au.com.evvilin.parki.unisa.presentation.main

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.FragmentLoginBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.domain.model.Profile
import au.com.evvilin.parki.unisa.domain.model.request.AuthenticationCredentials
import au.com.evvilin.parki.unisa.domain.state.DataState
import au.com.evvilin.parki.unisa.presentation.nav.NavigationActivity
import au.com.evvilin.parki.unisa.presentation.utils.Utils
import com.afollestad.materialdialogs.MaterialDialog
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import org.json.JSONObject
import retrofit2.Response
import timber.log.Timber
import javax.inject.Inject

@AndroidEntryPoint(Fragment::class)
class LoginFragment : Hilt_LoginFragment(R.layout.fragment_login) {

    @Inject
    lateinit var utils: Utils

    @Inject
    lateinit var appPrefs: AppPrefs

    /**
     * Throws once _binding is null, so it may only be used between onCreateView and onDestroyView.
     */
    private val binding get() = _binding!!
    private var _binding: FragmentLoginBinding? = null

    private lateinit var toolbar: Toolbar
    private val viewModel: MainViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Not attached to the container here because the fragment framework adds the returned root
        // view itself.
        _binding = FragmentLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before any event fires, so the first emissions are received.
        // initData runs before the automatic sign-in below, so the login step reads the stored
        // credentials from the fields.
        subscribeObservers()
        initData()
        initViews()
        // With remember-me stored, sign-in starts immediately with the saved values and skips the
        // button's validation.
        if (appPrefs.IS_REMEMBER_ME) {
            showHideProgress(true)
            viewModel.setLogoutEvent(LogoutEvent.GetLogoutEvents)
        }
    }

    override fun onResume() {
        super.onResume()
        // Hidden again on every resume, so the toolbar stays hidden whatever an earlier screen
        // set.
        displayToolbar(false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            // Consumes the home item without navigating, so Up has no effect on this screen.
            android.R.id.home -> true
            else -> super.onOptionsItemSelected(item)
        }
    }

    private fun initData() {
        binding.loginEmail.setText(appPrefs.PREF_USER)
        binding.loginPassword.setText(appPrefs.PREF_PASSWORD)
    }

    private fun initViews() {
        displayToolbar(false)
        binding.loginVersion.text = "Version ${utils.appVersion()}"
        // Checked on every view creation, so saveRememberMe stores true unless the user unchecks
        // it before signing in.
        binding.loginRememberMe.isChecked = true
        binding.loginSignInButton.setOnClickListener {
            Timber.e("=======login_button=======")
            // Checks run in order and only the first failure sets an error; with both fields
            // empty, only the e-mail field is marked.
            when {
                isMailEmpty() -> binding.loginEmail.error = getString(R.string.error_field_required)
                isPasswordEmpty() -> binding.loginPassword.error =
                    getString(R.string.error_invalid_password)
                !isEmailValid() -> binding.loginEmail.error =
                    getString(R.string.error_invalid_email)
                else -> {
                    showHideProgress(true)
                    // Sign-in begins with the logout step; the login request is issued from the
                    // logout observer once that step succeeds.
                    viewModel.setLogoutEvent(LogoutEvent.GetLogoutEvents)
                }
            }
        }
        binding.loginResetPassword.setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment_to_resetPasswordFragment)
        }
        binding.loginRegisterButton.setOnClickListener {
            findNavController().navigate(R.id.action_loginFragment_to_registerFragment)
        }
    }

    private fun displayToolbar(isVisible: Boolean) {
        // Looks up the host activity's toolbar on each call, so the activity layout must contain
        // R.id.toolbar.
        toolbar = requireActivity().findViewById(R.id.toolbar)
        if (isVisible)
            toolbar.visibility = View.VISIBLE
        else
            toolbar.visibility = View.GONE
    }

    private fun subscribeObservers() {
        viewModel.dataStateLogout.observe(viewLifecycleOwner) {
            when (it) {
                is DataState.Success<*> -> {
                    Timber.e("LOGOUT SUCCESS")
                    showHideProgress(false)
                    // The success payload is treated as a Retrofit Response. isSuccessful is true
                    // only for 2xx codes, so a 401 still arrives as Success and takes the error
                    // branch.
                    when (val response = (it.data as Response<*>)) {
                        is Response<*> -> {
                            if (response.isSuccessful) {
                                // Credentials are read from the fields when the logout response
                                // arrives, not when the button was pressed.
                                viewModel.setLoginEvent(
                                    MainLoginEvent.GetLoginProfileEvents,
                                    AuthenticationCredentials(
                                        binding.loginEmail.text.toString(),
                                        binding.loginPassword.text.toString()
                                    )
                                )
                            } else {
                                // Expects a JSON error body with a string field named message;
                                // that text becomes the dialog message.
                                try {
                                    val errorJson =
                                        JSONObject(response.errorBody()!!.string()).getString("message")
                                    errorMessagePrompt("Sign-in failure", errorJson)
                                } catch (e: Exception) {
                                    // On a parse failure the exception text is cut down to the raw
                                    // value. A plain-text body Bad gives "org.json.JSONException:
                                    // Value Bad of type java.lang.String cannot be converted to
                                    // JSONObject", which is shown as "Bad.". Other exceptions are
                                    // shown as their full toString.
                                    errorMessagePrompt(
                                        "Sign-in failure", e.toString().replace(
                                            " of type java.lang.String cannot be converted to JSONObject",
                                            "."
                                        ).replace(
                                            "org.json.JSONException: Value ",
                                            ""
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                is DataState.Error -> {
                    // An error state only hides the progress indicator and logs; no dialog is
                    // shown.
                    showHideProgress(false)
                    Timber.e("LOGOUT ERROR%s", it.exception.message)
                }
                is DataState.Loading -> {
                    // Only logs, because the progress indicator was already shown when the event
                    // fired.
                    Timber.e("LOGOUT LOADING")
                }
            }
        }

        viewModel.dataStateLogin.observe(viewLifecycleOwner) {
            when (it) {
                is DataState.Success<*> -> {
                    Timber.e("LOGIN SUCCESS")
                    showHideProgress(false)
                    when (val response = (it.data as Response<*>)) {
                        is Response<*> -> {
                            if (response.isSuccessful) {
                                // A successful body is cast to Profile.
                                val profile: Profile = response.body() as Profile
                                Timber.e(profile.customer!!.email.toString())
                                // Preferences and the cookie are written before goToNavigation
                                // finishes this activity.
                                saveRememberMe()
                                saveCookie(response)
                                goToNavigation(profile)
                            } else {
                                try {
                                    val errorJson =
                                        JSONObject(response.errorBody()!!.string()).getString("message")
                                    errorMessagePrompt("Sign-in failure", errorJson)
                                } catch (e: Exception) {
                                    errorMessagePrompt(
                                        "Sign-in failure", e.toString().replace(
                                            " of type java.lang.String cannot be converted to JSONObject",
                                            "."
                                        ).replace(
                                            "org.json.JSONException: Value ",
                                            ""
                                        )
                                    )
                                }
                            }
                        }
                    }
                }
                is DataState.Error -> {
                    showHideProgress(false)
                    Timber.e("LOGIN ERROR%s", it.exception.message)
                }
                is DataState.Loading -> {
                    Timber.e("LOGIN LOADING")
                }
            }
        }
    }

    private fun saveCookie(response: Response<*>?) {
        response?.let {
            Timber.d("Login isSuccess == %s", it.isSuccessful)
            Timber.d("Login Set-Cookie present == %s", it.headers()["Set-Cookie"] != null)
            // Overwrites the stored cookie; the value is null when the response has no Set-Cookie
            // header.
            appPrefs.PREF_COOKIE = it.headers()["Set-Cookie"]
        }
    }

    private fun saveRememberMe() {
        // These values feed initData and the remember-me check in onViewCreated the next time this
        // screen is created.
        appPrefs.IS_REMEMBER_ME = binding.loginRememberMe.isChecked
        appPrefs.PREF_USER = binding.loginEmail.text.toString()
        appPrefs.PREF_PASSWORD = binding.loginPassword.text.toString()
    }

    private fun isMailEmpty(): Boolean {
        // The trim predicate drops leading and trailing characters with codes at or below space,
        // so input of only spaces counts as empty.
        return if (binding.loginEmail.text == null) true else binding.loginEmail.text.toString()
            .trim { it <= ' ' }.isEmpty()
    }

    private fun isPasswordEmpty(): Boolean {
        // No trimming here, so a password made only of spaces passes this check.
        return if (binding.loginPassword.text == null) true else binding.loginPassword.text.toString()
            .isEmpty()
    }

    // Returns true when the entered e-mail is valid
    private fun isEmailValid(): Boolean {
        return utils.isEmailValid(binding.loginEmail.text)
    }

    private fun errorMessagePrompt(title: String, message: String) {
        requireContext().run {
            // Not cancelable, so only the OK button closes the dialog.
            MaterialDialog(this).show {
                title(text = title)
                message(text = message) {
                }
                positiveButton(R.string.msg_btn_ok) {
                    dismiss()
                }
                cancelable(false)
            }
        }
    }

    private fun goToNavigation(profile: Profile) {
        val intent = Intent(activity, NavigationActivity::class.java)
        // NEW_TASK together with CLEAR_TASK clears the existing task, so Back from
        // NavigationActivity cannot return here; finish also ends the current activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        // The profile travels to NavigationActivity under the key "profile".
        intent.putExtra("profile", profile)
        startActivity(intent)
        requireActivity().finish()
    }

    private fun showHideProgress(show: Boolean?) {
        // Only an explicit false hides the indicator; true and null both show it.
        if (show == false) {
            binding.loginProgressHolder.visibility = View.GONE
            binding.loginProgress.visibility = View.GONE
        } else {
            binding.loginProgressHolder.visibility = View.VISIBLE
            binding.loginProgress.visibility = View.VISIBLE
        }
    }

    /**
     * Only logs; by itself it blocks nothing.
     */
    fun onBackPressed() {
        Timber.e("You cannot back")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed view hierarchy; any later binding access throws.
        _binding = null
    }
}
