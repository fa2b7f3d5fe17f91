/*
 * Plants the injected Timber tree at startup so logging throughout the app has a destination.
 */
package au.com.evvilin.parki.unisa

import android.app.Application
import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

import timber.log.Timber

@HiltAndroidApp(Application::class)
class MainApplication: Hilt_MainApplication() {
    @Inject
    lateinit var timberTree: Timber.Tree

    override fun onCreate() {
        // Hilt performs field injection inside super.onCreate, so this must run before timberTree
        // is read.
        super.onCreate()
        Timber.plant(timberTree)
    }
}
