package co.quarira.mobilemanagebac.quickadd.addExperience.data

import com.google.gson.annotations.SerializedName

/** Response wrapping the available cover images. */
data class CoverImagesResponse(
    @SerializedName("items") val items: List<CoverImage>? = null,
)
