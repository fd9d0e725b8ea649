/*
 * Gson model of one uploaded asset, which maps snake_case JSON keys such as uploaded_at onto
 * camelCase properties and nests its preview as an AssetPreviewResponse.
 */
package co.quarira.mobilemanagebac.submission.data.api.response

import com.google.gson.annotations.SerializedName

/**
 * The size and upload time stay raw strings with no parsing here, and every property defaults to
 * null.
 */
data class AssetResponse(
    @SerializedName("filetype")
    val filetype: String? = null,
    @SerializedName("gid")
    val gid: String? = null,
    @SerializedName("filename")
    val filename: String? = null,
    @SerializedName("uploaded_at")
    val uploadedAt: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("filesize")
    val filesize: String? = null,
    @SerializedName("url")
    val url: String? = null,
    @SerializedName("preview")
    val preview: AssetPreviewResponse? = null
)
