/*
 * Gson body for password sign-in, in which the email is sent both as email and as login.
 */
package auth2

import com.google.gson.annotations.SerializedName

 class LoginRequest(
    @SerializedName("email")
    val email: String,
    @SerializedName("password")
    var password: String,
    @SerializedName("lang")
    var lang: String,
) {
    @SerializedName("app_version")
    val appVersion = "2.18.1"

    @SerializedName("client_type")
    val clientType = "android"

    @SerializedName("portal_redirect_uri")
    val portalRedirectUri = "https://local.mobileapp/portal_sign_in_success"

    /**
     * Starts equal to email; because it is a var, it may be changed independently.
     */
    @SerializedName("login")
    var login: String = email
}
