package au.com.evvilin.parki.unisa.di;

import android.content.Context;

import au.com.evvilin.parki.unisa.presentation.utils.Utils;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Delegates Utils creation to AppModule, resolving the Context on each get() call.
 */
@SuppressWarnings("unchecked")
public final class AppModule_ProvideUtilsFactory implements Factory<Utils> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Utils get() {
    return provideUtils(contextProvider.get());
  }

  public static AppModule_ProvideUtilsFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideUtilsFactory(contextProvider);
  }

  public static Utils provideUtils(Context context) {
    // Fails fast if the module method returns null.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideUtils(context));
  }
}
