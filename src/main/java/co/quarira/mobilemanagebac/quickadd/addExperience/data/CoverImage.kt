/*
 * Gson model of one cover image, whose id and url are nullable and default to null.
 */
package co.quarira.mobilemanagebac.quickadd.addExperience.data

import com.google.gson.annotations.SerializedName

data class CoverImage(
    @SerializedName("id") val id: String? = null,
    @SerializedName("url") val url: String? = null,
)
