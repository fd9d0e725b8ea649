package co.quarira.mobilemanagebac.zalleto.data.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Holds only the "assess_prep" minimum resolution; null when that key is absent.
 */
data class AssessPrep(

    @c_2("minimum_resolution")
    val minimumResolution: MinimumResolution? = null
)
