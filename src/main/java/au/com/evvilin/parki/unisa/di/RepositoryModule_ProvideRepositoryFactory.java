package au.com.evvilin.parki.unisa.di;

import android.content.Context;

import au.com.evvilin.parki.unisa.datasource.network.ApiServiceRetrofit;
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs;
import au.com.evvilin.parki.unisa.repository.MainRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Unlike the other factories this one holds a RepositoryModule instance, because provideRepository
 * is an instance method and the module is passed in, not a singleton.
 */
@SuppressWarnings("unchecked")
public final class RepositoryModule_ProvideRepositoryFactory implements Factory<MainRepository> {
  private final RepositoryModule module;

  private final Provider<Context> appContextProvider;

  private final Provider<AppPrefs> appPrefsProvider;

  private final Provider<ApiServiceRetrofit> retrofitProvider;

  public RepositoryModule_ProvideRepositoryFactory(RepositoryModule module,
      Provider<Context> appContextProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<ApiServiceRetrofit> retrofitProvider) {
    this.module = module;
    this.appContextProvider = appContextProvider;
    this.appPrefsProvider = appPrefsProvider;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public MainRepository get() {
    // All three dependencies are resolved on every get(); whether the repository is shared depends
    // on how the component scopes it.
    return provideRepository(module, appContextProvider.get(), appPrefsProvider.get(), retrofitProvider.get());
  }

  public static RepositoryModule_ProvideRepositoryFactory create(RepositoryModule module,
      Provider<Context> appContextProvider, Provider<AppPrefs> appPrefsProvider,
      Provider<ApiServiceRetrofit> retrofitProvider) {
    return new RepositoryModule_ProvideRepositoryFactory(module, appContextProvider, appPrefsProvider, retrofitProvider);
  }

  /**
   * Static form taking the module explicitly, so the repository can be built without a factory
   * object.
   */
  public static MainRepository provideRepository(RepositoryModule instance, Context appContext,
      AppPrefs appPrefs, ApiServiceRetrofit retrofit) {
    // A null repository from the module is rejected at once, not injected.
    return Preconditions.checkNotNullFromProvides(instance.provideRepository(appContext, appPrefs, retrofit));
  }
}
