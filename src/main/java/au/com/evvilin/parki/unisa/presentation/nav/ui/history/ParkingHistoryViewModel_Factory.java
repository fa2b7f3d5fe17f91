/*
 * Builds ParkingHistoryViewModel instances for Dagger from a stored Context provider and
 * MainRepository provider. get resolves both and passes them to newInstance, which only calls the
 * constructor. newInstance can therefore also build a view model from values a caller already has.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.history;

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
public final class ParkingHistoryViewModel_Factory implements Factory<ParkingHistoryViewModel> {
  private final Provider<Context> appCtxProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  public ParkingHistoryViewModel_Factory(Provider<Context> appCtxProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    this.appCtxProvider = appCtxProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public ParkingHistoryViewModel get() {
    // The Context is resolved before the repository, and every call resolves both again and
    // returns a new view model rather than a cached one.
    return newInstance(appCtxProvider.get(), mainRepositoryProvider.get());
  }

  public static ParkingHistoryViewModel_Factory create(Provider<Context> appCtxProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    return new ParkingHistoryViewModel_Factory(appCtxProvider, mainRepositoryProvider);
  }

  public static ParkingHistoryViewModel newInstance(Context appCtx, MainRepository mainRepository) {
    return new ParkingHistoryViewModel(appCtx, mainRepository);
  }
}
