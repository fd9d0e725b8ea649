/*
 * Builds the Retrofit client for the notification server and takes its base URL from secure prefs.
 * When no host is stored, it starts a background job that fetches a token and host for a logged-in
 * user, saves them and sets the shared needToRecreate flag. Until that job finishes, a placeholder
 * base URL is used. Every request passes MnnAuthInterceptor, which adds headers, turns 204 and 205
 * replies into 200 with "{}", and starts the same token refresh on 401. The retrofit field keeps
 * its host until createRetrofit is called again.
 */
package mnn

import app.network.ApiServiceFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import secure.prefs.SecurePrefs
import java.io.IOException
import java.util.concurrent.TimeUnit
import timber.log.Timber

class MnnApiManager(
    val mbSharedPreferences: SecurePrefs,
    val apiManager: ApiServiceFactory,
    val applicationScope: CoroutineScope,
) {
    /**
     * Built once in init; assigning it a new createRetrofit result is how a newly stored host
     * takes effect.
     */
    lateinit var retrofit: Retrofit
    /**
     * Holds the latest token refresh job; createRetrofit and the interceptor both overwrite it
     * without cancelling the previous job.
     */
    var tokenJob: Job? = null

    init {
        retrofit = createRetrofit()
    }

    fun createRetrofit(): Retrofit {
        // A stored non-empty host is used directly and clears needToRecreate, because the client
        // is then built on the real host.
        val host = mbSharedPreferences.getString("MNN_HOST")?.takeIf { it.isNotEmpty() }?.let {
            needToRecreate = false
            it
        } ?: run {
            // The job runs asynchronously, so this call returns the placeholder before any token
            // arrives.
            tokenJob = applicationScope.launch {
                // No token is requested unless the user_logged_in flag is set.
                if (!mbSharedPreferences.getBoolean("user_logged_in", false)) return@launch
                val response = apiManager.createService(MnnTokenService::class.java).fetchToken()
                mbSharedPreferences.putString("MNN_TOKEN", response.token)
                mbSharedPreferences.putString("MNN_HOST", response.host)
                // Marks, through the companion flag, that the client was built on the placeholder
                // and should be rebuilt.
                needToRecreate = true
            }
            // Placeholder until the real host has been fetched
            "https://host"
        }

        Timber.d("initializeRetrofit > needToRecreate $needToRecreate > host $host")

        return Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(createOkHttpClient())
            .baseUrl(host)
            .build()
    }

    /**
     * Each client gets an interceptor bound to this manager, so a 401 refresh updates this
     * manager's tokenJob.
     */
    private fun createOkHttpClient(): OkHttpClient = OkHttpClient.Builder()
        .connectTimeout(60, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(60, TimeUnit.SECONDS)
        .addInterceptor(MnnAuthInterceptor(this, mbSharedPreferences))
        .build()

    class MnnAuthInterceptor(
        val mnnApiManager: MnnApiManager,
        val mbSharedPreferences: SecurePrefs,
    ) : Interceptor {
        @Throws(IOException::class)
        override fun intercept(chain: Interceptor.Chain): Response {
            val originalRequest = chain.request()

            // Requests tagged with SkipAuthTag go out unchanged.
            if (originalRequest.tag(SkipAuthTag::class.java) != null) return chain.proceed(originalRequest)

            // The token is read on every request, so a token saved by a refresh is used from the
            // next request on.
            val token = "Bearer " + mbSharedPreferences.getString("MNN_TOKEN")

            val requestBuilder = originalRequest.newBuilder()
                .addHeader("platform", "android")
                .addHeader("User-Agent", "managebac-mobile-android/2.18.1")

            // An Authorization header already on the request is kept; the stored token is added
            // only when none is present.
            if (originalRequest.header("Authorization") == null) {
                requestBuilder.addHeader("Authorization", token)
            }

            var intercept = chain.proceed(requestBuilder.build())

            // The response is returned in every case, so a 401 still reaches the caller while the
            // refresh runs in the background.
            when (intercept.code) {
                // Empty responses are turned into an empty JSON object with status 200
                204, 205 -> {
                    intercept = intercept.newBuilder()
                        .code(200)
                        .body("{}".toResponseBody())
                        .build()
                }

                // Unauthorized: fetch a new token in the background
                401 -> {
                    // Each 401 replaces tokenJob with a new job, so several failing requests in a
                    // row each start their own fetch.
                    mnnApiManager.tokenJob = mnnApiManager.applicationScope.launch {
                        if (!mnnApiManager.mbSharedPreferences.getBoolean("user_logged_in", false))
                            return@launch
                        val response = mnnApiManager.apiManager.createService(MnnTokenService::class.java).fetchToken()
                        mnnApiManager.mbSharedPreferences.putString("MNN_TOKEN", response.token)
                        mnnApiManager.mbSharedPreferences.putString("MNN_HOST", response.host)
                        // This is the companion flag, which the nested class can reach without
                        // qualification.
                        needToRecreate = true
                    }
                }
            }

            return intercept
        }

        // Requests tagged with this class are sent without the extra headers
        class SkipAuthTag
    }

    companion object {
        /**
         * Starts true and is shared by all instances; JvmField exposes it to Java as a plain
         * static field.
         */
        @JvmField
        var needToRecreate = true
    }
}
