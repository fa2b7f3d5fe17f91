/*
 * Hilt module in the singleton component that supplies three app-wide objects: a Timber tree, the
 * preference store and the utility helper. AppPrefs and Utils each get the application context, so
 * they are not tied to any single screen.
 */
package au.com.evvilin.parki.unisa.di

import android.content.Context
import au.com.evvilin.parki.unisa.datasource.preference.AppPrefs
import au.com.evvilin.parki.unisa.presentation.utils.Utils
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import timber.log.Timber

@Module
@InstallIn(SingletonComponent::class)
object AppModule {
    /**
     * Singleton scope makes every injection point share this one tree instance.
     */
    @Singleton
    @Provides
    fun providesTimberTree(): Timber.Tree {
        // Tree that discards every log message
        class ReportingTree : Timber.Tree() {
            override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
            }
        }
        return ReportingTree()
    }

    @Singleton
    @Provides
    fun provideAppPrefs(@ApplicationContext context: Context): AppPrefs {
        return AppPrefs(context)
    }

    @Singleton
    @Provides
    fun provideUtils(@ApplicationContext context: Context): Utils {
        return Utils(context)
    }
}
