package au.com.evvilin.parki.unisa.datasource.network

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Asks for JSON on every request, since every ApiServiceRetrofit call reads its answer with
 * Jackson. Request bodies get their Content-Type from the Jackson converter, and the session
 * cookie comes from the Cookie header and the cookie jar, so neither is set here.
 */
class HeaderInterceptor(context: Context) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder()
            .header("Accept", "application/json")
            .build()
        // header() replaces any Accept already on the request, so every call asks for JSON even if
        // a caller set another type.
        return chain.proceed(request)
    }
}
