package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * All fields default to null, so a photo entry may lack its URL or id.
 */
data class PhotosItemResponse(
    @JsonFieldName("filename") val filename: String? = null,
    @JsonFieldName("uploaded_at") val uploadedAt: String? = null,
    @JsonFieldName("id") val id: Int? = null,
    @JsonFieldName("url") val url: String? = null
)
