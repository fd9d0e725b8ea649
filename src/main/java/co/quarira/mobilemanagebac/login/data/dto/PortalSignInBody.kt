/*
 * Request body for portal sign-in, sent by Gson under the key redirect_url.
 */
package co.quarira.mobilemanagebac.login.data.dto

import com.google.gson.annotations.SerializedName

data class PortalSignInBody(
    @SerializedName("redirect_url")
    val redirectUrl: String = "https://local.mobileapp/portal_sign_in_success",
)
