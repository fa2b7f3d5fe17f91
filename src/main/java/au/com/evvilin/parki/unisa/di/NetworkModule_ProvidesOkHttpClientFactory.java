package au.com.evvilin.parki.unisa.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Combines a Context and a logging interceptor into the OkHttpClient through NetworkModule.
 */
@SuppressWarnings("unchecked")
public final class NetworkModule_ProvidesOkHttpClientFactory implements Factory<OkHttpClient> {
  private final Provider<Context> contextProvider;

  private final Provider<HttpLoggingInterceptor> loggingInterceptorProvider;

  public NetworkModule_ProvidesOkHttpClientFactory(Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    this.contextProvider = contextProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Both dependencies are resolved on each get(), so the client is rebuilt per call unless the
    // component scopes this factory.
    return providesOkHttpClient(contextProvider.get(), loggingInterceptorProvider.get());
  }

  public static NetworkModule_ProvidesOkHttpClientFactory create(
      Provider<Context> contextProvider,
      Provider<HttpLoggingInterceptor> loggingInterceptorProvider) {
    return new NetworkModule_ProvidesOkHttpClientFactory(contextProvider, loggingInterceptorProvider);
  }

  public static OkHttpClient providesOkHttpClient(Context context,
      HttpLoggingInterceptor loggingInterceptor) {
    // The module must return a non-null client; a null one fails here.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.providesOkHttpClient(context, loggingInterceptor));
  }
}
