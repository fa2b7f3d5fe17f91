package au.com.evvilin.parki.unisa.di;

import android.content.Context;

import au.com.evvilin.parki.unisa.datasource.network.HeaderInterceptor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Supplies the HeaderInterceptor through the module's providesAuthorizationInterceptor method,
 * which needs a Context.
 */
@SuppressWarnings("unchecked")
public final class NetworkModule_ProvidesAuthorizationInterceptorFactory implements Factory<HeaderInterceptor> {
  private final Provider<Context> contextProvider;

  public NetworkModule_ProvidesAuthorizationInterceptorFactory(
      Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public HeaderInterceptor get() {
    // The Context is resolved from its provider on every get(); nothing is cached here.
    return providesAuthorizationInterceptor(contextProvider.get());
  }

  public static NetworkModule_ProvidesAuthorizationInterceptorFactory create(
      Provider<Context> contextProvider) {
    return new NetworkModule_ProvidesAuthorizationInterceptorFactory(contextProvider);
  }

  public static HeaderInterceptor providesAuthorizationInterceptor(Context context) {
    // A null interceptor from the module causes an immediate failure instead of reaching the HTTP
    // client.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesAuthorizationInterceptor(context));
  }
}
