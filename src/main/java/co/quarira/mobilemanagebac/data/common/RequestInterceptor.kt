/*
 * Adds a Bearer Authorization header to each outgoing request.
 */
package co.quarira.mobilemanagebac.data.common

import co.quarira.mobilemanagebac.util.Memory

import javax.inject.Inject

import okhttp3.Interceptor
import okhttp3.Response

class RequestInterceptor @Inject constructor() : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        // The token is read from Memory per request, so a new token applies without rebuilding the
        // client.
        val tokenHeader = "Bearer ${Memory.getString("shareToken")}"
        val request = chain.request().newBuilder()
            .addHeader("Authorization", tokenHeader)
            .build()
        return chain.proceed(request)
    }
}
