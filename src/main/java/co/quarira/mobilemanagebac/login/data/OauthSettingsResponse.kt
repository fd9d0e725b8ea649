/*
 * Gson model of the OAuth settings JSON; each field stays null when absent.
 */
package co.quarira.mobilemanagebac.login.data

import com.google.gson.annotations.SerializedName

data class OauthSettingsResponse(
    @SerializedName("sign_in_host")
    val signInHost: String? = null,
    @SerializedName("mobile_oauth_disabled")
    val mobileOAuthDisabled: Boolean? = null,
)
