/*
 * Fills the appPrefs and utils fields of an existing LoginFragment from two providers.
 * injectMembers reads each provider once per call and assigns the values through the static
 * injectAppPrefs and injectUtils helpers, in that order. The fields are assigned directly rather
 * than passed to a constructor, so they must be reachable from this package.
 */
package au.com.evvilin.parki.unisa.presentation.main;

import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs;
import au.com.evvilin.parki.unisa.presentation.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<Utils> utilsProvider;

  public LoginFragment_MembersInjector(Provider<AppPrefs> appPrefsProvider,
      Provider<Utils> utilsProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<AppPrefs> appPrefsProvider,
      Provider<Utils> utilsProvider) {
    return new LoginFragment_MembersInjector(appPrefsProvider, utilsProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    injectAppPrefs(instance, appPrefsProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Static, so other code can set this one field alone with a value it already has, without a
   * provider.
   */
  public static void injectAppPrefs(LoginFragment instance, AppPrefs appPrefs) {
    instance.appPrefs = appPrefs;
  }

  public static void injectUtils(LoginFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
