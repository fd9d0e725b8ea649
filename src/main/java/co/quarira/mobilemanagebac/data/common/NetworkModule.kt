/*
 * Dagger module supplying the singleton OkHttpClient used by NetworkManager, with fixed timeouts
 * and RequestInterceptor attached, plus a body-level logging interceptor.
 */
package co.quarira.mobilemanagebac.data.common

import dagger.Module
import dagger.Provides

import java.util.concurrent.TimeUnit

import javax.inject.Singleton

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

@Module
object NetworkModule {

    @Provides
    @Singleton
    fun provideOkHttp(requestInterceptor: RequestInterceptor, httpLoggingInterceptor: HttpLoggingInterceptor): OkHttpClient =
        OkHttpClient.Builder()
            .apply {
                // Connect and write allow 60 seconds, reads 30; a slower step surfaces as an
                // exception from the call.
                connectTimeout(60, TimeUnit.SECONDS)
                readTimeout(30, TimeUnit.SECONDS)
                writeTimeout(60, TimeUnit.SECONDS)
                addInterceptor(requestInterceptor)
            }
            .build()

    @Provides
    fun provideHttpLoggingInterceptor(): HttpLoggingInterceptor = HttpLoggingInterceptor().apply { setLevel(HttpLoggingInterceptor.Level.BODY) }
}
