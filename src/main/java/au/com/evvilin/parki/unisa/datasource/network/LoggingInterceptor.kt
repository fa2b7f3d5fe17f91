/*
 * Routes OkHttp's HTTP logging output to Timber at debug level under the HTTP tag.
 */
package au.com.evvilin.parki.unisa.datasource.network

import okhttp3.logging.HttpLoggingInterceptor

import timber.log.Timber

class LoggingInterceptor : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        Timber.tag("HTTP").d(message)
    }
}
