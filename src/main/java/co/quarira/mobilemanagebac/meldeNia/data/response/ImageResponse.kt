/*
 * Carries the two image URLs from the JSON keys thumb_url and original_url.
 */
package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName

data class ImageResponse(
    @SerializedName("thumb_url") val thumbUrl: String? = null,
    @SerializedName("original_url") val originalUrl: String? = null
)
