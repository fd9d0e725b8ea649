/*
 * Gson target for one element of the applications array; each property reads the snake_case key
 * named in its SerializedName.
 */
package co.quarira.mobilemanagebac.zalleto.data.dto

import com.google.gson.annotations.SerializedName

/**
 * minimum_resolution is read for each application, separately from the one under assess_prep.
 */
data class ApplicationsItem(

    @SerializedName("jump_url")
    val jumpUrl: String? = null,

    @SerializedName("partner_id")
    val partnerId: String? = null,

    @SerializedName("name")
    val name: String? = null,

    @SerializedName("logo")
    val logo: String? = null,

    @SerializedName("description")
    val description: String? = null,

    @SerializedName("long_description")
    val longDescription: String? = null,

    @SerializedName("minimum_resolution")
    val minimumResolution: MinimumResolution? = null
)
