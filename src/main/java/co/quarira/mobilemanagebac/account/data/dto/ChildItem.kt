/*
 * Describes one child entry from JSON: full name, initials, numeric id, photo URL and email. Each
 * is nullable so that a missing key can still be parsed.
 */
package co.quarira.mobilemanagebac.account.data.dto

import com.google.gson.annotations.SerializedName

data class ChildItem(
    @SerializedName("full_name") val fullName: String?,
    @SerializedName("initials") val initials: String?,
    @SerializedName("id") val id: Int?,
    @SerializedName("photo_url") val photoUrl: String?,
    @SerializedName("email") val email: String?
)
