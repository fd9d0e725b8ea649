package co.quarira.mobilemanagebac.portfolio.data.response

import co.quarira.mobilemanagebac.submission.data.api.response.AssetPreviewResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Wire names are snake_case while Kotlin names differ, so renaming a property is safe only if its
 * JsonFieldName stays unchanged.
 */
data class PhotosItemResponse(
    @JsonFieldName("filename")
    val filename: String? = null,
    @JsonFieldName("versions")
    val versions: VersionsResponse? = null,
    @JsonFieldName("uploaded_at")
    val uploadedAt: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("url")
    val url: String? = null,
    @JsonFieldName("preview")
    val preview: AssetPreviewResponse? = null,
)
