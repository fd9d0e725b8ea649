package co.quarira.mobilemanagebac.components.menu.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default, so a menu entry missing any key still parses.
 */
data class MenuResponse(
    @JsonFieldName("icon") val icon: String? = null,
    @JsonFieldName("id") val id: String? = null,
    @JsonFieldName("title") val title: String? = null,
    @JsonFieldName("subtitle") val subtitle: String? = null,
    @JsonFieldName("url") val url: String? = null,
    @JsonFieldName("nested_menu") val nestedMenu: List<NestedMenuResponse>? = null,
)
