package app.oauth

import android.util.Base64
import app.network.ApiServiceFactory
import co.quarira.mobilemanagebac.login.oauth.data.OAuthTokenResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Url
import secure.prefs.SecurePrefs
import java.security.SecureRandom

/**
 * Browser OAuth sign-in: holds the code challenge of the current attempt and exchanges the
 * authorization code the redirect brings back for tokens.
 */
class OAuthManager(
    private val apiManager: ApiServiceFactory,
    val sharedPreferences: SecurePrefs,
) {

    /** A fresh random challenge per manager; the authorize URL and the exchange both send it. */
    var codeChallenge: String = newChallenge()
        /**
         * Every buildAuthorizeUrl call replaces this, so the exchange has to use the challenge of
         * the URL that was actually opened.
         */
        private set

    /** The authorize page of the saved sign-in host for [provider] ("" lets the user choose). */
    fun buildAuthorizeUrl(provider: String): String {
        codeChallenge = newChallenge()
        val host = sharedPreferences.getString("oauth_sign_in_host").orEmpty()
        return buildString {
            append(if (host.startsWith("http")) host else "https://$host")
            append("/oauth/authorize?response_type=code")
            append("&redirect_uri=").append(REDIRECT_URI)
            append("&code_challenge=").append(codeChallenge)
            // With the plain method, the verifier sent at exchange time must equal this challenge
            // unchanged.
            append("&code_challenge_method=plain")
            if (provider.isNotEmpty()) append("&provider=").append(provider)
        }
    }

    /**
     * The verifier is the codeChallenge argument, not the stored property, and the token URL
     * always uses https.
     */
    suspend fun exchangeCode(host: String, code: String, codeChallenge: String): OAuthTokenResponse =
        apiManager.createService(OAuthTokenApi::class.java).token(
            url = "https://$host/oauth/token",
            grantType = "authorization_code",
            code = code,
            redirectUri = REDIRECT_URI,
            codeVerifier = codeChallenge
        )

    private fun newChallenge(): String {
        // 32 random bytes encode to 43 URL-safe characters, with no padding or line breaks.
        val bytes = ByteArray(32).also { SecureRandom().nextBytes(it) }
        return Base64.encodeToString(bytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }

    /** Token endpoint of the school's OAuth server. */
    interface OAuthTokenApi {
        @FormUrlEncoded
        @POST
        suspend fun token(
            @Url url: String,
            @Field("grant_type") grantType: String,
            @Field("code") code: String,
            @Field("redirect_uri") redirectUri: String,
            @Field("code_verifier") codeVerifier: String,
        ): OAuthTokenResponse
    }

    companion object {
        const val REDIRECT_URI = "co.quarira.mobilemanagebac://oauth"
    }
}
