package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both URLs default to null; callers must handle either being absent.
 */
data class ImageResponse(
    @JsonFieldName("thumb_url") val thumbUrl: String? = null,
    @JsonFieldName("original_url") val originalUrl: String? = null
)
