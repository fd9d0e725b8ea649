/*
 * Gson request body carrying a language plus fixed app version, client type and portal redirect
 * URI defaults.
 */
package auth2

import com.google.gson.annotations.SerializedName

 class AppInfoRequest(
    @SerializedName("lang")
    var lang: String,
    @SerializedName("app_version")
    val appVersion: String = "2.18.1",
    @SerializedName("client_type")
    val clientType: String = "android",
    @SerializedName("portal_redirect_uri")
    val portalRedirectUri: String = "https://local.mobileapp/portal_sign_in_success",

    )
