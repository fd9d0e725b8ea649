/*
 * Gson target for assess_prep, holding only its own minimum_resolution object.
 */
package co.quarira.mobilemanagebac.zalleto.data.dto

import com.google.gson.annotations.SerializedName

data class AssessPrep(

    @SerializedName("minimum_resolution")
    val minimumResolution: MinimumResolution? = null
)
