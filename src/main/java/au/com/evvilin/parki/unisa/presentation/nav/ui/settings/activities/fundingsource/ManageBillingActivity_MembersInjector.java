/*
 * Populates a ManageBillingActivity's AppPrefs and Utils fields. injectMembers pulls one object
 * from each stored provider and hands it to the static setters, which do plain field assignments.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities.fundingsource;

import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs;
import au.com.evvilin.parki.unisa.presentation.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ManageBillingActivity_MembersInjector implements MembersInjector<ManageBillingActivity> {
  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<Utils> utilsProvider;

  public ManageBillingActivity_MembersInjector(Provider<AppPrefs> appPrefsProvider,
      Provider<Utils> utilsProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<ManageBillingActivity> create(
      Provider<AppPrefs> appPrefsProvider, Provider<Utils> utilsProvider) {
    return new ManageBillingActivity_MembersInjector(appPrefsProvider, utilsProvider);
  }

  @Override
  public void injectMembers(ManageBillingActivity instance) {
    injectAppPrefs(instance, appPrefsProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  /**
   * Being static, this lets a caller that already holds an AppPrefs set the field without any
   * provider. The assignment compiles only because the activity's field is visible from this
   * package.
   */
  public static void injectAppPrefs(ManageBillingActivity instance, AppPrefs appPrefs) {
    instance.appPrefs = appPrefs;
  }

  public static void injectUtils(ManageBillingActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
