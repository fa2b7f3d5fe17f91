/*
 * Injects AppPrefs and Utils into a PurchaseFragment after it has been constructed. The two
 * providers are kept from construction. On each injectMembers call one value is drawn from each
 * provider and stored through the static setters, which are also usable on their own.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase;

import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs;
import au.com.evvilin.parki.unisa.presentation.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class PurchaseFragment_MembersInjector implements MembersInjector<PurchaseFragment> {
  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<Utils> utilsProvider;

  public PurchaseFragment_MembersInjector(Provider<AppPrefs> appPrefsProvider,
      Provider<Utils> utilsProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<PurchaseFragment> create(Provider<AppPrefs> appPrefsProvider,
      Provider<Utils> utilsProvider) {
    return new PurchaseFragment_MembersInjector(appPrefsProvider, utilsProvider);
  }

  @Override
  public void injectMembers(PurchaseFragment instance) {
    // Order is appPrefs then utils. A provider that throws leaves the later field unset.
    injectAppPrefs(instance, appPrefsProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectAppPrefs(PurchaseFragment instance, AppPrefs appPrefs) {
    instance.appPrefs = appPrefs;
  }

  // A direct field write, so utils must be at least package-visible in PurchaseFragment.
  public static void injectUtils(PurchaseFragment instance, Utils utils) {
    instance.utils = utils;
  }
}
