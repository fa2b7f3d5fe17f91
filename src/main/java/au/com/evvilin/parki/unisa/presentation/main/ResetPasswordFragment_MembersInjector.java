/*
 * Fills the appPrefs and utils fields of a ResetPasswordFragment once it exists, instead of
 * through its constructor. injectMembers pulls one value from each provider per call and assigns
 * them via injectAppPrefs and then injectUtils. Both helpers write the fields directly, which
 * needs them visible within this package.
 */
package au.com.evvilin.parki.unisa.presentation.main;

import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs;
import au.com.evvilin.parki.unisa.presentation.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordFragment_MembersInjector implements MembersInjector<ResetPasswordFragment> {
  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<Utils> utilsProvider;

  public ResetPasswordFragment_MembersInjector(Provider<AppPrefs> appPrefsProvider,
      Provider<Utils> utilsProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<ResetPasswordFragment> create(
      Provider<AppPrefs> appPrefsProvider, Provider<Utils> utilsProvider) {
    return new ResetPasswordFragment_MembersInjector(appPrefsProvider, utilsProvider);
  }

  @Override
  public void injectMembers(ResetPasswordFragment instance) {
    injectAppPrefs(instance, appPrefsProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Overwrites any value already held; a null argument is stored as is.
   */
  public static void injectAppPrefs(ResetPasswordFragment instance, AppPrefs appPrefs) {
    instance.appPrefs = appPrefs;
  }

  public static void injectUtils(ResetPasswordFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
