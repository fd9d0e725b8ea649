/*
 * Gson target for application_configs; an absent assess_prep key leaves assessPrep null.
 */
package co.quarira.mobilemanagebac.zalleto.data.dto

import com.google.gson.annotations.SerializedName

data class ApplicationConfigs(

    @SerializedName("assess_prep")
    val assessPrep: AssessPrep? = null
)
