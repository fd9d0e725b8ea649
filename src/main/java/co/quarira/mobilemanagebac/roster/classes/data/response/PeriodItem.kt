/*
 * Gson model holding a period and its rotation day, each null when the JSON omits it.
 */
package co.quarira.mobilemanagebac.roster.classes.data.response

import com.google.gson.annotations.SerializedName

data class PeriodItem(
    @SerializedName("period")
    val period: String? = null,
    @SerializedName("rotation_day")
    val rotationDay: String? = null
)
