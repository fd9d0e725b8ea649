/*
 * Gson-mapped wrapper holding an optional list of MnnIconItem entries.
 */
package co.quarira.mobilemanagebac.notifications.general.data

import com.google.gson.annotations.SerializedName

data class MnnIconsResponse(
    @SerializedName("items") val items: List<MnnIconItem>? = null,
)
