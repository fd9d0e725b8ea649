package co.quarira.mobilemanagebac.submission.data.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field defaults to null; filesize arrives as a string, not a number, so parse before
 * arithmetic.
 */
data class AssetResponse(
    @JsonFieldName("filetype")
    val filetype: String? = null,
    @JsonFieldName("gid")
    val gid: String? = null,
    @JsonFieldName("filename")
    val filename: String? = null,
    @JsonFieldName("uploaded_at")
    val uploadedAt: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("filesize")
    val filesize: String? = null,
    @JsonFieldName("url")
    val url: String? = null,
    @JsonFieldName("preview")
    val preview: AssetPreviewResponse? = null
)
