/*
 * Gives the single navigation action out of the register screen, back to login, wrapped in an
 * argument-free ActionOnlyNavDirections.
 */
package au.com.evvilin.parki.unisa.presentation.main;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavDirections;

import au.com.evvilin.parki.unisa.R;

public class RegisterFragmentDirections {
  private RegisterFragmentDirections() {
  }

  public static NavDirections actionRegisterFragmentToLoginFragment() {
    return new ActionOnlyNavDirections(R.id.action_registerFragment_to_loginFragment);
  }
}
