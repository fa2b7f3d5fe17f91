/*
 * Injects AppPrefs and Utils into a ManageVehiclesActivity. Providers passed to create are kept in
 * final fields, and every injectMembers call fetches from each and sets the activity's two fields
 * in order.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.vehicle;

import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs;
import au.com.evvilin.parki.unisa.presentation.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageVehiclesActivity_MembersInjector implements MembersInjector<ManageVehiclesActivity> {
  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<Utils> utilsProvider;

  public ManageVehiclesActivity_MembersInjector(Provider<AppPrefs> appPrefsProvider,
      Provider<Utils> utilsProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.utilsProvider = utilsProvider;
  }

  /**
   * Each call builds a separate injector. Two injectors built from the same providers hand out
   * whatever those providers return, so sharing depends on the provider bindings.
   */
  public static MembersInjector<ManageVehiclesActivity> create(
      Provider<AppPrefs> appPrefsProvider, Provider<Utils> utilsProvider) {
    return new ManageVehiclesActivity_MembersInjector(appPrefsProvider, utilsProvider);
  }

  @Override
  public void injectMembers(ManageVehiclesActivity instance) {
    injectAppPrefs(instance, appPrefsProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectAppPrefs(ManageVehiclesActivity instance, AppPrefs appPrefs) {
    instance.appPrefs = appPrefs;
  }

  /**
   * A direct field write with no validation, so the activity ends up holding exactly the object
   * passed, even null.
   */
  public static void injectUtils(ManageVehiclesActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
