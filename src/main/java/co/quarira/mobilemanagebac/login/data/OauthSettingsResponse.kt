package co.quarira.mobilemanagebac.login.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields default to null, so a response missing either key still deserializes.
 */
data class OauthSettingsResponse(
    @JsonFieldName("sign_in_host")
    val signInHost: String? = null,
    @JsonFieldName("mobile_oauth_disabled")
    val mobileOAuthDisabled: Boolean? = null,
)
