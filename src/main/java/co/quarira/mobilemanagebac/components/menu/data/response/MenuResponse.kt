/*
 * Gson model for one top-level menu entry. Every field is nullable and defaults to null, and
 * nested_menu holds the child entries.
 */
package co.quarira.mobilemanagebac.components.menu.data.response

import com.google.gson.annotations.SerializedName

data class MenuResponse(
    @SerializedName("icon") val icon: String? = null,
    @SerializedName("id") val id: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("subtitle") val subtitle: String? = null,
    @SerializedName("url") val url: String? = null,
    @SerializedName("nested_menu") val nestedMenu: List<NestedMenuResponse>? = null,
)
