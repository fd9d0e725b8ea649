/*
 * Holds one account menu entry that Gson reads from the JSON keys id, title and url; any of the
 * three may be null.
 */
package co.quarira.mobilemanagebac.account.data.dto

import com.google.gson.annotations.SerializedName

data class AccountMenuItem(
    @SerializedName("id") val id: String?,
    @SerializedName("title")val title: String?,
    @SerializedName("url")val url: String?
)
