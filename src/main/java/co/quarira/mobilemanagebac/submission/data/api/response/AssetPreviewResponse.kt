package co.quarira.mobilemanagebac.submission.data.api.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields default to null, so an absent preview object stays empty.
 */
data class AssetPreviewResponse(
    @JsonFieldName("url")
    val url: String? = null,
    @JsonFieldName("processing_status")
    val processingStatus: String? = null
)
