/*
 * Gathers a preview's title, description and id with a nested ImageResponse and Favicon; every
 * field defaults to null.
 */
package co.quarira.mobilemanagebac.meldeNia.data.response

import com.google.gson.annotations.SerializedName

data class PreviewResponse(
    @SerializedName("image") val image: ImageResponse? = null,
    @SerializedName("favicon") val favicon: Favicon? = null,
    @SerializedName("description") val description: String? = null,
    @SerializedName("id") val id: Int? = null,
    @SerializedName("title") val title: String? = null
)
