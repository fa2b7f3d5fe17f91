package au.com.evvilin.parki.unisa.di;

import android.content.Context;

import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Delegates to AppModule.provideAppPrefs; any scoping or caching is left to the component holding
 * this factory.
 */
@SuppressWarnings("unchecked")
public final class AppModule_ProvideAppPrefsFactory implements Factory<AppPrefs> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideAppPrefsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public AppPrefs get() {
    return provideAppPrefs(contextProvider.get());
  }

  public static AppModule_ProvideAppPrefsFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideAppPrefsFactory(contextProvider);
  }

  public static AppPrefs provideAppPrefs(Context context) {
    // A null return from the module method is turned into an immediate error instead of being
    // injected.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppPrefs(context));
  }
}
