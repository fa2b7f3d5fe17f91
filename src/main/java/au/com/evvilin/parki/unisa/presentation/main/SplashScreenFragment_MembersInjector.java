/*
 * Sets the appPrefs field of an existing SplashScreenFragment, the only field handled here.
 * injectMembers reads the provider on each call and passes the value to the static injectAppPrefs.
 * That helper assigns the package-visible field directly and can be called on its own with a value
 * from elsewhere.
 */
package au.com.evvilin.parki.unisa.presentation.main;

import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashScreenFragment_MembersInjector implements MembersInjector<SplashScreenFragment> {
  private final Provider<AppPrefs> appPrefsProvider;

  public SplashScreenFragment_MembersInjector(Provider<AppPrefs> appPrefsProvider) {
    this.appPrefsProvider = appPrefsProvider;
  }

  public static MembersInjector<SplashScreenFragment> create(
      Provider<AppPrefs> appPrefsProvider) {
    return new SplashScreenFragment_MembersInjector(appPrefsProvider);
  }

  @Override
  public void injectMembers(SplashScreenFragment instance) {
    injectAppPrefs(instance, appPrefsProvider.get());
  }

  public static void injectAppPrefs(SplashScreenFragment instance, AppPrefs appPrefs) {
    instance.appPrefs = appPrefs;
  }
}
