/*
 * Gson body for token sign-in with auth type, token, language and fixed client defaults.
 */
package auth2

import com.google.gson.annotations.SerializedName

 class AuthTokenRequest(
    email: String,
    @SerializedName("auth_type")
    val authType: String,
    @SerializedName("auth_token")
    val authToken: String,
    var lang: String,
) {
    @SerializedName("app_version")
    val appVersion: String = "2.18.1"

    @SerializedName("client_type")
    val clientType: String = "android"

    @SerializedName("portal_redirect_uri")
    val portalRedirectUri: String = "https://local.mobileapp/portal_sign_in_success"

    /**
     * The only place the email argument is kept; Gson writes it under the field name.
     */
    var login: String = email
}
