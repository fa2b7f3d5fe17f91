/*
 * Fills the appPrefs and utils fields of an already built ParkingHistoryFragment from two Dagger
 * providers. The constructor or create stores the providers, and injectMembers takes one value
 * from each and passes it to the static setters. A caller that already holds the values can use
 * those setters directly.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.history;

import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs;
import au.com.evvilin.parki.unisa.presentation.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ParkingHistoryFragment_MembersInjector implements MembersInjector<ParkingHistoryFragment> {
  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<Utils> utilsProvider;

  public ParkingHistoryFragment_MembersInjector(Provider<AppPrefs> appPrefsProvider,
      Provider<Utils> utilsProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<ParkingHistoryFragment> create(Provider<AppPrefs> appPrefsProvider,
      Provider<Utils> utilsProvider) {
    return new ParkingHistoryFragment_MembersInjector(appPrefsProvider, utilsProvider);
  }

  @Override
  public void injectMembers(ParkingHistoryFragment instance) {
    // Each call asks both providers again, so whether fragments share one AppPrefs depends on how
    // it is bound; appPrefs is set before utils.
    injectAppPrefs(instance, appPrefsProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  // The field is written directly with no null check, so it must not be private.
  public static void injectAppPrefs(ParkingHistoryFragment instance, AppPrefs appPrefs) {
    instance.appPrefs = appPrefs;
  }

  public static void injectUtils(ParkingHistoryFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
