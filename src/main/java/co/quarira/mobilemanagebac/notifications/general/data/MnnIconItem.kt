package co.quarira.mobilemanagebac.notifications.general.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * One icon entry, an id paired with its url; both may be absent.
 */
data class MnnIconItem(
    @JsonFieldName("id") val id: String? = null,
    @JsonFieldName("url") val url: String? = null,
)
