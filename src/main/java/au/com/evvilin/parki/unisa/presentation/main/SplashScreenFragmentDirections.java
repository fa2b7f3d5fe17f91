/*
 * Provides the one navigation action leaving the splash screen, to the login screen, as an
 * ActionOnlyNavDirections that carries no arguments.
 */
package au.com.evvilin.parki.unisa.presentation.main;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.evvilin.parki.unisa.R;

public class SplashScreenFragmentDirections {
  private SplashScreenFragmentDirections() {
  }

  public static NavDirections actionSplashScreenFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_splashScreenFragment_to_loginFragment);
  }
}
