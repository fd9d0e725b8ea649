/*
 * Adds platform, User-Agent, a bearer token and, when one is stored, a child_id query parameter to
 * every OkHttp request, reading SecurePrefs on each call. It then turns 204 and 205 replies into a
 * 200 with an empty JSON object. Requests tagged with SkipAuthTag skip both steps.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import secure.prefs.SecurePrefs

class AuthHeaderInterceptor(private val mbSharedPreferences: SecurePrefs) : Interceptor {
    // requests tagged with this class are passed on unchanged
    class SkipAuthTag {}
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()

        // The tag is looked up by class, so any SkipAuthTag instance works, and tagged requests
        // also keep their 204/205 status.
        if (request.tag(SkipAuthTag::class.java) != null) {
            return chain.proceed(request)
        }
        val requestBuilder = request.newBuilder().apply {
            addHeader("platform", "android")
            addHeader("User-Agent", "managebac-mobile-android/2.18.1")

            val token = mbSharedPreferences.getString("shareToken")
            val authToken = "Bearer $token"
            // An Authorization header already on the request wins, so the stored token is only a
            // fallback.
            if (request.header("Authorization") == null) {
                addHeader("Authorization", authToken)
            }
            // addQueryParameter appends rather than replaces, so a URL that already holds child_id
            // ends up carrying it twice.
            mbSharedPreferences.getString("child_id")?.let { childId ->
                val urlWithChildId = request.url.newBuilder()
                    .addQueryParameter("child_id", childId)
                    .build()
                url(urlWithChildId)
            }

        }
        val response = chain.proceed(requestBuilder.build())
        if (response.code == 204 || response.code == 205)
         {
            // Replace the empty response with a 200 carrying an empty JSON object
            return response.newBuilder()
                .code(200)
                .body("{}".toResponseBody())
                .build()
        }
        return response
    }
}
