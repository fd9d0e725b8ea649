/*
 * Gson model of the square, thumb and tiny strings found under the versions key of
 * PhotosItemResponse.
 */
package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName

data class VersionsResponse(
    @SerializedName("square")
    val square: String? = null,
    @SerializedName("thumb")
    val thumb: String? = null,
    @SerializedName("tiny")
    val tiny: String? = null,
)
