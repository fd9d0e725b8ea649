package co.quarira.mobilemanagebac.portfolio.data.response

import co.quarira.mobilemanagebac.submission.data.api.response.AssetPreviewResponse
import com.google.gson.annotations.SerializedName

/**
 * Wire names are snake_case while Kotlin names differ, so renaming a property is safe only if its
 * SerializedName stays unchanged.
 */
data class PhotosItemResponse(
    @SerializedName("filename")
    val filename: String? = null,
    @SerializedName("versions")
    val versions: VersionsResponse? = null,
    @SerializedName("uploaded_at")
    val uploadedAt: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("preview")
    val preview: AssetPreviewResponse? = null,
)
