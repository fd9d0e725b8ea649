package co.quarira.mobilemanagebac.chat.data.entity.faria

import com.google.gson.annotations.SerializedName as c_2

/**
 * All five fields are non-null, so each key must be present for this to map.
 */
data class OgMetadata(
    @c_2("url") val url: String,
    @c_2("title") val title: String,
    @c_2("description") val description: String,
    @c_2("image") val image: String,
    @c_2("favicon") val favicon: String
)
