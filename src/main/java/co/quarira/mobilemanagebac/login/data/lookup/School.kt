/*
 * Gson model of a school in the lookup reply, with its OAuth details; logoUrl picks an image to
 * show by testing each candidate with URLUtil.isValidUrl.
 */
package co.quarira.mobilemanagebac.login.data.lookup

import android.webkit.URLUtil
import com.google.gson.annotations.SerializedName

data class School(
    @SerializedName("top_nav_logo")
    val topNavLogo: String? = null,
    @SerializedName("oauth_integrations")
    val oauthIntegrations: List<String>? = null,
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("logo")
    val logo: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("oauth_payload")
    val oauthPayload: OauthPayload? = null
) {
    // Prefers the logo, falls back to the top nav logo; only valid URLs are returned.
    val logoUrl
        get() = when {
            // A logo that is present but malformed falls through to the top nav logo; for example,
            // "logo.png" without a scheme fails the check.
            logo != null && URLUtil.isValidUrl(logo) -> logo
            topNavLogo != null && URLUtil.isValidUrl(topNavLogo) -> topNavLogo
            else -> null
        }
}
