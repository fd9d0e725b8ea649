package co.quarira.mobilemanagebac.portfolio.data.response

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Each image size is independently nullable; callers must handle any missing variant.
 */
data class VersionsResponse(
    @JsonFieldName("square")
    val square: String? = null,
    @JsonFieldName("thumb")
    val thumb: String? = null,
    @JsonFieldName("tiny")
    val tiny: String? = null,
)
