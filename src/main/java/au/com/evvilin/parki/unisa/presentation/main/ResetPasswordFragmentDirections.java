/*
 * Holds the single navigation action from the reset-password screen back to login, returned as an
 * ActionOnlyNavDirections with no arguments.
 */
package au.com.evvilin.parki.unisa.presentation.main;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.evvilin.parki.unisa.R;

public class ResetPasswordFragmentDirections {
  private ResetPasswordFragmentDirections() {
  }

  public static NavDirections actionResetPasswordFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_resetPasswordFragment_to_loginFragment);
  }
}
