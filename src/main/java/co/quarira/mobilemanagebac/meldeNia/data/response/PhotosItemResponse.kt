/*
 * Describes one photo by filename, upload time string, id and url, each null when the JSON omits
 * that key.
 */
package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName

data class PhotosItemResponse(
    @SerializedName("filename") val filename: String? = null,
    @SerializedName("uploaded_at") val uploadedAt: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("url") val url: String? = null
)
