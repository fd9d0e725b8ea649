package co.quarira.mobilemanagebac.components.menu.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Unlike MenuResponse, id and title are non-null here with no defaults, so a nested entry must
 * carry both.
 */
data class NestedMenuResponse(
    @JsonFieldName("dot_color") val dotColor: String?,
    @JsonFieldName("id") val id: Int,
    @JsonFieldName("title") val title: String,
    @JsonFieldName("url") val url: String?,
    )
