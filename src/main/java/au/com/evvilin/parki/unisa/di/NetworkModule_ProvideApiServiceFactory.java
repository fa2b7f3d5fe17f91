package au.com.evvilin.parki.unisa.di;

import au.com.evvilin.parki.unisa.datasource.network.ApiServiceRetrofit;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

/**
 * Builds the API service from a Retrofit.Builder supplied by another provider.
 */
@SuppressWarnings("unchecked")
public final class NetworkModule_ProvideApiServiceFactory implements Factory<ApiServiceRetrofit> {
  private final Provider<Retrofit.Builder> retrofitProvider;

  public NetworkModule_ProvideApiServiceFactory(Provider<Retrofit.Builder> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public ApiServiceRetrofit get() {
    // The builder is fetched from the provider per call, so its scoping decides whether builders
    // are shared.
    return provideApiService(retrofitProvider.get());
  }

  public static NetworkModule_ProvideApiServiceFactory create(
      Provider<Retrofit.Builder> retrofitProvider) {
    return new NetworkModule_ProvideApiServiceFactory(retrofitProvider);
  }

  public static ApiServiceRetrofit provideApiService(Retrofit.Builder retrofit) {
    // Rejects a null service from the module with an immediate error.
    return Preconditions.checkNotNullFromProvides(NetworkModule.INSTANCE.provideApiService(retrofit));
  }
}
