/*
 * Sets the appPrefs and utils fields on an already-created RegisterFragment. injectMembers asks
 * each provider for a value on every call and assigns it through injectAppPrefs, then injectUtils.
 * The static helpers assign the package-visible fields directly, so each can also be used with a
 * value obtained elsewhere.
 */
package au.com.evvilin.parki.unisa.presentation.main;

import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs;
import au.com.evvilin.parki.unisa.presentation.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegisterFragment_MembersInjector implements MembersInjector<RegisterFragment> {
  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<Utils> utilsProvider;

  public RegisterFragment_MembersInjector(Provider<AppPrefs> appPrefsProvider,
      Provider<Utils> utilsProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<RegisterFragment> create(Provider<AppPrefs> appPrefsProvider,
      Provider<Utils> utilsProvider) {
    return new RegisterFragment_MembersInjector(appPrefsProvider, utilsProvider);
  }

  @Override
  public void injectMembers(RegisterFragment instance) {
    injectAppPrefs(instance, appPrefsProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectAppPrefs(RegisterFragment instance, AppPrefs appPrefs) {
    instance.appPrefs = appPrefs;
  }

  public static void injectUtils(RegisterFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
