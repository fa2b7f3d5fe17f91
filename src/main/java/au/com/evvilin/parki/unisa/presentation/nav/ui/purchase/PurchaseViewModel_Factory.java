/*
 * Supplies PurchaseViewModel objects to Dagger. Providers for the application Context and
 * MainRepository are held from construction. get resolves them and hands them to newInstance,
 * whose only work is calling the view model constructor with those two arguments.
 */
package au.com.evvilin.parki.unisa.presentation.nav.ui.purchase;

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
public final class PurchaseViewModel_Factory implements Factory<PurchaseViewModel> {
  private final Provider<Context> appCtxProvider;

  private final Provider<MainRepository> mainRepositoryProvider;

  public PurchaseViewModel_Factory(Provider<Context> appCtxProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    this.appCtxProvider = appCtxProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public PurchaseViewModel get() {
    // Every call resolves the providers afresh and constructs a new PurchaseViewModel, Context
    // first and repository second.
    return newInstance(appCtxProvider.get(), mainRepositoryProvider.get());
  }

  public static PurchaseViewModel_Factory create(Provider<Context> appCtxProvider,
      Provider<MainRepository> mainRepositoryProvider) {
    return new PurchaseViewModel_Factory(appCtxProvider, mainRepositoryProvider);
  }

  public static PurchaseViewModel newInstance(Context appCtx, MainRepository mainRepository) {
    return new PurchaseViewModel(appCtx, mainRepository);
  }
}
