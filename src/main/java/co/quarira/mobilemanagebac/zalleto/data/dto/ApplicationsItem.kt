package co.quarira.mobilemanagebac.zalleto.data.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Mirrors ApplicationsItemEntity except that minimumResolution is kept here, and there is no
 * enabled flag; any field absent from the JSON stays null.
 */
data class ApplicationsItem(

    @c_2("jump_url")
    val jumpUrl: String? = null,

    @c_2("partner_id")
    val partnerId: String? = null,

    @c_2("name")
    val name: String? = null,

    @c_2("logo")
    val logo: String? = null,

    @c_2("description")
    val description: String? = null,

    @c_2("long_description")
    val longDescription: String? = null,

    @c_2("minimum_resolution")
    val minimumResolution: MinimumResolution? = null
)
