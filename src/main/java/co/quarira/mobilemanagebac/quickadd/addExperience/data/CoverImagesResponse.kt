package co.quarira.mobilemanagebac.quickadd.addExperience.data

import com.google.gson.annotations.SerializedName as JsonFieldName

/** Response wrapping the available cover images. */
data class CoverImagesResponse(
    @JsonFieldName("items") val items: List<CoverImage>? = null,
)
