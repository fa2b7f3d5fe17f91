/*
 * Produces SettingsViewModel objects for Dagger from two stored providers, one for the Context and
 * one for MainRepository. get resolves both and forwards them to newInstance, which just invokes
 * the constructor and can be called directly with ready values.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.settings;

import android.content.Context;

import au.com.evvilin.parki.unisa.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  private final Provider<Context> appCtxProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  public SettingsViewModel_Factory(Provider<Context> appCtxProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    this.appCtxProvider = appCtxProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each get resolves the Context, then the repository, and builds a new view model from them.
    return newInstance(appCtxProvider.get(), mainRepositoryProvider.get());
  }

  public static SettingsViewModel_Factory create(Provider<Context> appCtxProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    return new SettingsViewModel_Factory(appCtxProvider, mainRepositoryProvider);
  }

  public static SettingsViewModel newInstance(Context appCtx, MainRepository mainRepository) {
    return new SettingsViewModel(appCtx, mainRepository);
  }
}
