/*
 * Builds AppViewModel objects for the Dagger graph. It keeps one provider for an application
 * Context and one for a SavedStateHandle. Each get call reads both and hands them to newInstance,
 * which calls the constructor. The constructor and create only store the providers, so nothing is
 * resolved until get runs.
 */
package au.com.evvilin.parki.unisa.presentation;

import android.content.Context;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AppViewModel_Factory implements Factory<AppViewModel> {
  private final Provider<Context> appCtxProvider;

  private final Provider<SavedStateHandle> savedStateHandleProvider;

  public AppViewModel_Factory(Provider<Context> appCtxProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    this.appCtxProvider = appCtxProvider;
    this.savedStateHandleProvider = savedStateHandleProvider;
  }

  @Override
  public AppViewModel get() {
    return newInstance(appCtxProvider.get(), savedStateHandleProvider.get());
  }

  public static AppViewModel_Factory create(Provider<Context> appCtxProvider,
      Provider<SavedStateHandle> savedStateHandleProvider) {
    return new AppViewModel_Factory(appCtxProvider, savedStateHandleProvider);
  }

  public static AppViewModel newInstance(Context appCtx, SavedStateHandle savedStateHandle) {
    return new AppViewModel(appCtx, savedStateHandle);
  }
}
