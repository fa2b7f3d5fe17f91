/*
 * Builds the app's HTTP stack as singletons. Dagger resolves them bottom-up: the logging
 * interceptor feeds the OkHttpClient, the client feeds the Retrofit builder, and provideApiService
 * builds that into the API interface. The client keeps cookies across launches, caches responses
 * on disk and has 30-second connect and read timeouts. Responses are decoded by a Jackson mapper
 * set up for Joda time types and for ignoring unknown JSON fields.
 */
package au.com.evvilin.parki.unisa.di

import android.content.Context
import au.com.evvilin.parki.unisa.datasource.network.ApiServiceRetrofit
import au.com.evvilin.parki.unisa.datasource.network.HeaderInterceptor
import au.com.evvilin.parki.unisa.datasource.network.LoggingInterceptor
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.datatype.joda.JodaModule
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.io.IOException
import java.util.concurrent.TimeUnit
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.jackson.JacksonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    @Provides
    @Singleton
    fun providesHeaderInterceptor(@ApplicationContext context: Context): HeaderInterceptor {
        return HeaderInterceptor(context)
    }

    @Provides
    @Singleton
    fun providesHttpLoggingInterceptor(): HttpLoggingInterceptor {
        // LoggingInterceptor is used as the logger, so all output goes through it. BODY level
        // writes the request and response lines, headers and full bodies.
        val httpLoggingInterceptor = HttpLoggingInterceptor(LoggingInterceptor())
        httpLoggingInterceptor.level = HttpLoggingInterceptor.Level.BODY
        return httpLoggingInterceptor
    }

    @Provides
    @Singleton
    fun providesOkHttpClient(
        @ApplicationContext context: Context,
        loggingInterceptor: HttpLoggingInterceptor
    ): OkHttpClient {
        // A new HeaderInterceptor is built here, separate from the singleton from
        // providesHeaderInterceptor.
        val headerInterceptor = HeaderInterceptor(context)
        // SetCookieCache keeps cookies in memory, and SharedPrefsCookiePersistor writes them to
        // SharedPreferences, so a session cookie outlives an app restart.
        val cookieJar = PersistentCookieJar(
            SetCookieCache(),
            SharedPrefsCookiePersistor(context)
        )
        val cacheDir = context.cacheDir
        // 10 * 1024 * 1024 = 10,485,760 bytes, a 10 MiB response cache in the app's cache
        // directory.
        val cacheSize = 10 * 1024 * 1024
        val cache = Cache(cacheDir, cacheSize.toLong())
        // Application interceptors run in the order they were added, so the logger sees each
        // request before HeaderInterceptor changes it. Any headers that HeaderInterceptor adds do
        // not show in the logged request.
        val okHttpClient = OkHttpClient.Builder()
            .addInterceptor(loggingInterceptor)
            .addInterceptor(headerInterceptor)
            .cookieJar(cookieJar)
            .cache(cache)
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build()


        // Builder with longer timeouts; it is configured but never built
        val longPollClient = OkHttpClient.Builder()

        // Flags requests whose URL ends in /active or /history
        var isLongPoll = false
        longPollClient.networkInterceptors().add(object : Interceptor {
            @Throws(IOException::class)
            override fun intercept(chain: Interceptor.Chain): Response {
                val request = chain.request()
                isLongPoll =
                    request.url.toString().endsWith("/active") || request.url.toString()
                        .endsWith("/history")
                return chain.proceed(request)
            }
        })

        longPollClient.cookieJar(cookieJar)
        longPollClient.connectTimeout(2, TimeUnit.MINUTES)
        longPollClient.readTimeout(2, TimeUnit.MINUTES)
        longPollClient.cache(cache)
        longPollClient.retryOnConnectionFailure(isLongPoll)
        return okHttpClient
    }

    @Provides
    @Singleton
    fun provideRetrofitBuilder(okHttpClient: OkHttpClient): Retrofit.Builder {
        // The system property points the app at another server, such as the stand-in in stubs/.
        val baseUrl = System.getProperty("parki.baseUrl", "https://api.backend.example/")
        // The builder is returned unbuilt and is built by provideApiService. Retrofit needs a base
        // URL that ends in "/", so a value from the system property without one makes baseUrl
        // throw.
        return Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .addConverterFactory(JacksonConverterFactory.create(getObjectMapper()))
    }

    @Provides
    @Singleton
    fun provideApiService(retrofit: Retrofit.Builder): ApiServiceRetrofit {
        return retrofit.build().create(ApiServiceRetrofit::class.java)
    }


    /**
     * provideRetrofitBuilder calls this function directly, so the converter gets its own mapper
     * rather than the Hilt singleton. Empty strings and empty arrays are not turned into null for
     * object fields. Extra JSON fields are skipped. JodaModule lets Jackson read LocalDate and
     * DateTime.
     */
    @Provides
    @Singleton
    fun getObjectMapper(): ObjectMapper = ObjectMapper().configure(
            DeserializationFeature.ACCEPT_EMPTY_ARRAY_AS_NULL_OBJECT,
            false
        )
        .configure(DeserializationFeature.ACCEPT_EMPTY_STRING_AS_NULL_OBJECT, false)
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        .registerModule(JodaModule())
}
