/*
 * Page metadata for one URL, with its title, description, image and favicon, each held as a plain
 * string.
 */
package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName

data class OgMetadata(
    @SerializedName("url") val url: String,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String,
    @SerializedName("image") val image: String,
    @SerializedName("favicon") val favicon: String
)
