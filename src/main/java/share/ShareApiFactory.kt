/*
 * Builds a Retrofit ShareAPI whose OkHttp cookie jar reads cookies from the secure preferences key
 * "cookie" on every request and keeps none from responses. Bodies and String parameters go through
 * the scalars converter, so they travel as raw text.
 */
package share

import android.util.Log
import co.quarira.mobilemanagebac.data.service.ShareAPI
import okhttp3.Cookie
import okhttp3.CookieJar
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory
import secure.prefs.SecurePrefs

/**
 * Each createApi call builds a new OkHttp client and Retrofit instance; the only thing they share
 * is the preferences object.
 */
class ShareApiFactory(val mbSharedPreferences: SecurePrefs) {

    fun createApi(): ShareAPI {
        val interceptor = HttpLoggingInterceptor()
        interceptor.level = HttpLoggingInterceptor.Level.BODY

        val cookieJar = object: CookieJar {
            override fun loadForRequest(url: HttpUrl): List<Cookie> {
                // The stored value is read again on every request, so a cookie written to
                // preferences later is used by the next call without rebuilding the API.
                val cookieStr = mbSharedPreferences.getString("cookie")
                Log.d("ShareModel", if (cookieStr.isNullOrEmpty()) "no stored cookies" else "stored cookies present")

                val list = mutableListOf<Cookie>()
                if (!cookieStr.isNullOrEmpty()) {
                    // The value is split on semicolons, so "a=1;b=2" yields two cookies, each
                    // parsed against the request URL. A segment that Cookie.parse cannot read
                    // makes the !! throw.
                    for (cookie in cookieStr.split(";")) {
                        val c = Cookie.parse(url, cookie)!!
                        list.add(c)
                    }
                }
                Log.d("ShareModel", "cookies loaded: " + list.size)
                return list
            }

            override fun saveFromResponse(url: HttpUrl, cookies: List<Cookie>) {
                // Cookies come from the stored preferences only; responses are not kept.
            }

        }

        val converterFactory = ScalarsConverterFactory.create()
        val client = OkHttpClient.Builder().cookieJar(cookieJar).build()

        return Retrofit.Builder()
            .baseUrl("https://portal.example/")
            .client(client)
            .addConverterFactory(converterFactory)
            .build().create(ShareAPI::class.java)
    }
}
