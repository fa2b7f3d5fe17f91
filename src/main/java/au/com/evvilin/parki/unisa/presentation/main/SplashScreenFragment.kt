package au.com.evvilin.parki.unisa.presentation.main

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import au.com.evvilin.parki.unisa.R
import au.com.evvilin.parki.unisa.databinding.FragmentSplashScreenBinding
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * The start screen: shows the logo for SPLASH_DELAY_MS, then moves on to the login screen by
 * itself. Signing in again with remember-me is left to LoginFragment.
 */
@AndroidEntryPoint(Fragment::class)
class SplashScreenFragment : Hilt_SplashScreenFragment(R.layout.fragment_splash_screen) {

    // Injected like the other screens of this activity; the splash itself reads no preference.
    @Inject
    lateinit var appPrefs: AppPrefs

    // Set between onViewCreated and onDestroyView; binding checks that the layout has its logo.
    private var _binding: FragmentSplashScreenBinding? = null

    /**
     * Bound to the main looper, so navigateToLogin runs on the UI thread, where navigation must
     * happen.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept as one instance so removeCallbacks in onDestroyView can find and cancel the same
     * Runnable.
     */
    private val goToLogin = Runnable { navigateToLogin() }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentSplashScreenBinding.bind(view)
        // Posted against the view's life: onDestroyView removes it, so a splash that is left early
        // never navigates afterwards.
        handler.postDelayed(goToLogin, SPLASH_DELAY_MS)
    }

    override fun onResume() {
        super.onResume()
        // The splash is full screen; the activity's toolbar is hidden, as on the login screen.
        requireActivity().findViewById<View>(R.id.toolbar)?.visibility = View.GONE
    }

    private fun navigateToLogin() {
        val navController = findNavController()
        // Only from the splash destination, so a late or repeated call cannot navigate twice.
        if (navController.currentDestination?.getAction(R.id.action_splashScreenFragment_to_loginFragment) != null) {
            navController.navigate(SplashScreenFragmentDirections.actionSplashScreenFragmentToLoginFragment())
        }
    }

    override fun onDestroyView() {
        // Cancelled before the view goes, so a pending navigation cannot run against a fragment
        // without a view.
        handler.removeCallbacks(goToLogin)
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * 2000 ms, so the logo shows for two seconds before the login screen.
         */
        private const val SPLASH_DELAY_MS = 2000L
    }
}
