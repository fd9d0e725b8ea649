/*
 * Holds an icon's id and URL, both optional, mapped from JSON by Gson.
 */
package co.quarira.mobilemanagebac.notifications.general.data

import com.google.gson.annotations.SerializedName

data class MnnIconItem(
    @SerializedName("id") val id: String? = null,
    @SerializedName("url") val url: String? = null,
)
