/*
 * Initializes the GeniusScan library with a key from RemoteConfigManager. When that key raises
 * LicenseException, it fetches and activates remote config and retries once. getApiKey suspends
 * until the fetch task finishes and returns the key that worked, or null. initSdk does the same
 * through task listeners and returns nothing. After a second LicenseException, both hand off to
 * initSdkFallback, which may try the key bundled in resources.
 */
package app.ui2

import timber.log.Timber
import android.app.Activity
import android.content.Context
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.google.android.gms.tasks.OnSuccessListener
import com.thegrizzlylabs.geniusscan.sdk.core.GeniusScanLibrary
import com.thegrizzlylabs.geniusscan.sdk.core.LicenseException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.asExecutor
import kotlinx.coroutines.suspendCancellableCoroutine

class GeniusScanSdkManager(
    private val apiKeyProvider: RemoteConfigManager,
    private val dispatcher: CoroutineDispatcher
) {

    /**
     * Returns the key the library accepted, or null when the fetch reports false or the fallback
     * also yields nothing.
     */
    suspend fun getApiKey(context: Context): String? {
        try {
            val apiKey = apiKeyProvider.getGeniusSdk()
            GeniusScanLibrary.init(context, apiKey)
            return apiKey
        } catch (e: LicenseException) {
            Timber.d(e.toString())
            // fetch the remote config and try again
            val configFetched = suspendCancellableCoroutine<Boolean> { continuation ->
                val task = apiKeyProvider.fetchAndActivate()
                val executor = dispatcher.asExecutor()

                // The completion, failure and cancel listeners each receive the continuation, and
                // the Boolean it is resumed with becomes configFetched. The completion listener
                // runs on the dispatcher's executor.
                task.addOnCompleteListener(executor, BooleanTaskContinuation(continuation))
                    .addOnFailureListener(ResumeOnFailure(continuation))
                    .addOnCanceledListener(ResumeOnCompleteOrCancel(continuation))
            }
            // A false result skips the retry and falls through to return null.
            if (configFetched) {
                val apiKey = apiKeyProvider.getGeniusSdk()
                try {
                    GeniusScanLibrary.init(context, apiKey)
                    return apiKey
                } catch (next: LicenseException) {
                    Timber.d("second fail $next")
                    return initSdkFallback(context)
                }
            }
        }
        return null
    }

    /**
     * The retry runs in a success listener scoped to the activity, so the Tasks API drops it if
     * the activity stops before the fetch completes. A failed or cancelled fetch triggers no
     * retry.
     */
    fun initSdk(activity: Activity) {
        try {
            GeniusScanLibrary.init(activity, apiKeyProvider.getGeniusSdk())
        } catch (e: LicenseException) {
            Timber.d(e.toString())
            // fetch the remote config and try again
            apiKeyProvider.fetchAndActivate()
                .addOnSuccessListener(activity, OnSuccessListener<Boolean> { configFetched ->
                    if (configFetched) {
                        val apiKey = apiKeyProvider.getGeniusSdk()
                        try {
                            GeniusScanLibrary.init(activity, apiKey)
                        } catch (next: LicenseException) {
                            Timber.d("second fail $next")
                            initSdkFallback(activity)
                        }
                    }
                })
        }
    }

    private fun initSdkFallback(context: Context): String? {
        try {
            // The bundled default key is tried only when isGooglePlayServicesAvailable returns a
            // code other than 0 (success). When Play Services is available, this returns null
            // without another init.
            if (GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context, GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE) != 0) {
                val defaultKey = RemoteConfigManager.getDefaultGeniusSdk(context.resources)
                GeniusScanLibrary.init(context, defaultKey)
                return defaultKey
            }
        } catch (next: LicenseException) {
            Timber.d("third fail $next")
        }
        return null
    }
}
