/*
 * Hilt module that builds the one MainRepository. It receives the application context, AppPrefs
 * from AppModule and the Retrofit service from NetworkModule. Because each of these is a
 * singleton, the repository shares the app's single HTTP client, cookie jar and preference store.
 */
package au.com.evvilin.parki.unisa.di

import android.content.Context
import au.com.evvilin.parki.unisa.datasource.network.ApiServiceRetrofit
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.repository.MainRepository
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RepositoryModule {

    @Provides
    @Singleton
    fun provideRepository(
        @ApplicationContext appContext: Context,
        appPrefs: AppPrefs,
        retrofit: ApiServiceRetrofit
    ): MainRepository {
        return MainRepository(appContext, appPrefs, retrofit)
    }
}
