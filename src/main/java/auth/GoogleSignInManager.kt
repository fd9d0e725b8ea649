package auth

import android.content.Intent
import co.quarira.mobilemanagebac.login.data.GoogleSignInManager.GoogleSignInResult
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.tasks.await

class GoogleSignInManager(private val googleSignInClient: GoogleSignInClient) {

    /** The client whose sign-in intent starts the account picker. */
    val client: GoogleSignInClient
        get() = googleSignInClient

    /**
     * Reads the account the picker returned; a cancelled or failed sign-in, or one without an
     * id token, gives null.
     */
    fun handleSignInResult(data: Intent?): GoogleSignInResult? = try {
        val account = GoogleSignIn.getSignedInAccountFromIntent(data).getResult(ApiException::class.java)
        val idToken = account?.idToken
        if (idToken != null) GoogleSignInResult.Success(idToken, account.email.orEmpty()) else null
    } catch (e: ApiException) {
        FirebaseCrashlytics.getInstance().recordException(e)
        null
    }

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
