/*
 * Reads the portal_sign_in_url key of a reply, which is null when absent.
 */
package co.quarira.mobilemanagebac.login.data.dto

import com.google.gson.annotations.SerializedName

data class PortalSignInResponse(
    @SerializedName("portal_sign_in_url")
    val portalSignInUrl: String? = null,
)
