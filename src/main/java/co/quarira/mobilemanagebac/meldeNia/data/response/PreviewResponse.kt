package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every part of the preview is optional; an empty object yields all nulls.
 */
data class PreviewResponse(
    @JsonFieldName("image") val image: ImageResponse? = null,
    @JsonFieldName("favicon") val favicon: Favicon? = null,
    @JsonFieldName("description") val description: String? = null,
    @JsonFieldName("id") val id: Int? = null,
    @JsonFieldName("title") val title: String? = null
)
