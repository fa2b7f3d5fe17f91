/*
 * Supplies NavDirections for the two navigation actions that leave the login screen, to reset
 * password and to register; each call wraps the matching action id in an ActionOnlyNavDirections,
 * which carries no arguments.
 */
package au.com.evvilin.parki.unisa.presentation.main;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.evvilin.parki.unisa.R;

public class LoginFragmentDirections {
  private LoginFragmentDirections() {
  }

  public static NavDirections actionLoginFragmentToResetPasswordFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_resetPasswordFragment);
  }

  public static NavDirections actionLoginFragmentToRegisterFragment() {
    return new ActionOnlyNavDirections(R.id.action_loginFragment_to_registerFragment);
  }
}
