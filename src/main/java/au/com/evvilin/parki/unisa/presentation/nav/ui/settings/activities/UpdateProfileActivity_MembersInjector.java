/*
 * Injects AppPrefs and Utils into an UpdateProfileActivity. Two stored providers are read once per
 * injectMembers call, and each result goes into the matching field of the activity, appPrefs
 * first.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings.activities;

import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs;
import au.com.evvilin.parki.unisa.presentation.utils.Utils;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UpdateProfileActivity_MembersInjector implements MembersInjector<UpdateProfileActivity> {
  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<Utils> utilsProvider;

  public UpdateProfileActivity_MembersInjector(Provider<AppPrefs> appPrefsProvider,
      Provider<Utils> utilsProvider) {
    this.appPrefsProvider = appPrefsProvider;
    this.utilsProvider = utilsProvider;
  }

  public static MembersInjector<UpdateProfileActivity> create(Provider<AppPrefs> appPrefsProvider,
      Provider<Utils> utilsProvider) {
    return new UpdateProfileActivity_MembersInjector(appPrefsProvider, utilsProvider);
  }

  /**
   * If instance is null, appPrefsProvider.get() still runs first, because arguments are evaluated
   * before the call. The NullPointerException only comes on the field write inside injectAppPrefs,
   * so utilsProvider is never reached.
   */
  @Override
  public void injectMembers(UpdateProfileActivity instance) {
    injectAppPrefs(instance, appPrefsProvider.get());
    injectUtils(instance, utilsProvider.get());
  }

  public static void injectAppPrefs(UpdateProfileActivity instance, AppPrefs appPrefs) {
    instance.appPrefs = appPrefs;
  }

  public static void injectUtils(UpdateProfileActivity instance, Utils utils) {
    instance.utils = utils;
  }
}
