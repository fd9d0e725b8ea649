/*
 * Gson model of an asset's preview, holding its url and processing status as nullable strings.
 */
package co.quarira.mobilemanagebac.submission.data.api.response

import com.google.gson.annotations.SerializedName

data class AssetPreviewResponse(
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("processing_status")
    val processingStatus: String? = null
)
