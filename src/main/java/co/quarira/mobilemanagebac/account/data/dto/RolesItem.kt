/*
 * Describes one role entry from JSON. It has the same person fields as ChildItem plus a role
 * string and a url, and all of them are nullable.
 */
package co.quarira.mobilemanagebac.account.data.dto

import com.google.gson.annotations.SerializedName

data class RolesItem(
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("role") val role: String?,
    @SerializedName("initials") val initials: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("photo_url") val photoUrl: String?,
    @SerializedName("email") val email: String?,
    @SerializedName("url") val url: String?
)
