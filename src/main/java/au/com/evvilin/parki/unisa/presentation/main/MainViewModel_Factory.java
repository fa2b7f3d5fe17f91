/*
 * Builds MainViewModel objects for the Dagger graph from a MainRepository provider and a
 * SavedStateHandle provider. The constructor and create only keep the providers. Each get call
 * reads both, repository first, and passes them to newInstance. newInstance calls the
 * MainViewModel constructor directly, so other code can build one with values it already has.
 */
package au.com.evvilin.parki.unisa.presentation.main;

import androidx.lifecycle.SavedStateHandle;

import au.com.evvilin.parki.unisa.repository.MainRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MainViewModel_Factory implements Factory<MainViewModel> {
  private final Provider<MainRepository> mainRepositoryProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public MainViewModel_Factory(Provider<MainRepository> mainRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public MainViewModel get() {
    return newInstance(mainRepositoryProvider.get(), savedStateHandleProvider.get());
  }

  public static MainViewModel_Factory create(
      Provider<MainRepository> mainRepositoryProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new MainViewModel_Factory(mainRepositoryProvider, savedStateHandleProvider);
  }

  public static MainViewModel newInstance(MainRepository mainRepository,
      SavedStateHandle savedStateHandle) {
    return new MainViewModel(mainRepository, savedStateHandle);
  }
}
