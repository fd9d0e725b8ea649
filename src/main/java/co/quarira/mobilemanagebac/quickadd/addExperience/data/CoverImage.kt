package co.quarira.mobilemanagebac.quickadd.addExperience.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Both fields default to null, so an item missing either key still deserializes.
 */
data class CoverImage(
    @JsonFieldName("id") val id: String? = null,
    @JsonFieldName("url") val url: String? = null,
)
