package auth

import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.tasks.await

class GoogleSignInManager(private val googleSignInClient: GoogleSignInClient) {

    /**
     * Only ApiException failures are reported and swallowed; any other exception from sign-out
     * propagates to the caller.
     */
    suspend fun logout() {
        try {
            googleSignInClient.signOut().await()
        } catch (e: ApiException) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }
}
