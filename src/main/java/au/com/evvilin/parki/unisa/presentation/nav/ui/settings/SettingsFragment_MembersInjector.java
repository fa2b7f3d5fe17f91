/*
 * Sets the appPrefs and utils fields of an existing SettingsFragment, taking the values from two
 * providers given at construction. injectMembers draws from both providers and routes the values
 * through the static setters. Those setters also accept values supplied without a provider.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings;

import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs;
import au.com.evvilin.parki.unisa.presentation.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<Utils> utilsProvider;

  public SettingsFragment_MembersInjector(Provider<AppPrefs> appPrefsProvider,
      Provider<Utils> utilsProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<SettingsFragment> create(Provider<AppPrefs> appPrefsProvider,
      Provider<Utils> utilsProvider) {
    return new SettingsFragment_MembersInjector(appPrefsProvider, utilsProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // appPrefs is assigned before utils, and fresh values are requested on every injection.
    injectAppPrefs(instance, appPrefsProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectAppPrefs(SettingsFragment instance, AppPrefs appPrefs) {
    instance.appPrefs = appPrefs;
  }

  // Writes the field directly and does not check for null.
  public static void injectUtils(SettingsFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
