package auth

import androidx.appcompat.app.ErrorReporter
import api.ApiStatus
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import kotlinx.coroutines.tasks.await

class GoogleSignInManager(private val googleSignInClient: GoogleSignInClient) {

    /**
     * Only ApiStatus failures are reported and swallowed; any other exception from sign-out
     * propagates to the caller.
     */
    suspend fun logout() {
        try {
            googleSignInClient.signOut().await()
        } catch (e: ApiStatus) {
            ErrorReporter.getInstance().report(e)
        }
    }
}
