/*
 * Maps an OAuth token JSON reply onto nullable fields by their Gson names, so a missing key leaves
 * that field null.
 */
package co.quarira.mobilemanagebac.login.oauth.data

import com.google.gson.annotations.SerializedName

data class OAuthTokenResponse(
    @SerializedName("access_token") val accessToken: String? = null,
    @SerializedName("refresh_token") val refreshToken: String? = null,
    @SerializedName("scope") val scope: String? = null,
    @SerializedName("created_at") val createdAt: Int? = null,
    @SerializedName("token_type") val tokenType: String? = null,
    @SerializedName("expires_in") val expiresIn: Int? = null,
)
