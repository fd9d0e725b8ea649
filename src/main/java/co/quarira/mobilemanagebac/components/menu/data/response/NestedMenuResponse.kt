/*
 * Gson model for one child menu entry, where only dot_color and url are declared optional.
 */
package co.quarira.mobilemanagebac.components.menu.data.response

import com.google.gson.annotations.SerializedName

data class NestedMenuResponse(
    @SerializedName("dot_color") val dotColor: String?,
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("url") val url: String?,
    )
