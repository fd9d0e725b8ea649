package co.quarira.mobilemanagebac.zalleto.data.dto

import com.google.gson.annotations.SerializedName as c_2

/**
 * Wraps per-application settings keyed by the "application_configs" JSON object.
 */
data class ApplicationConfigs(

    @c_2("assess_prep")
    val assessPrep: AssessPrep? = null
)
