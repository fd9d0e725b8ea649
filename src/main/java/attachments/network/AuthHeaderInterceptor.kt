package attachments.network

import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

class AuthHeaderInterceptor(
    private val userAgent: String,
    private val token: String,
) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        // Tagged requests get neither the platform, User-Agent nor Authorization header.
        if (request.tag(SkipAuthTag::class.java) != null) return chain.proceed(request)

        val builder = request.newBuilder()
            .addHeader("platform", "android")
            .addHeader("User-Agent", userAgent)
        // An Authorization header already on the request is kept rather than replaced with the
        // bearer token.
        if (request.header("Authorization") == null) {
            builder.addHeader("Authorization", "Bearer $token")
        }
        val response = chain.proceed(builder.build())
        // 204/205 responses are returned as 200 with an empty JSON object body
        return if (response.code == 204 || response.code == 205) {
            response.newBuilder()
                .code(200)
                .body("{}".toResponseBody(null))
                .build()
        } else {
            response
        }
    }

    /** Requests tagged with this type are passed on without the added headers. */
    class SkipAuthTag
}
