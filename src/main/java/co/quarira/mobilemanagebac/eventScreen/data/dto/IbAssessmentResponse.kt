/*
 * Maps an IB assessment's settings, criteria, scores and criterion ids from JSON through Gson. Any
 * missing key stays null.
 */
package co.quarira.mobilemanagebac.eventScreen.data.dto

import com.google.gson.annotations.SerializedName

data class IbAssessmentResponse(
    @SerializedName("enabled")
    val enabled: Boolean? = null,
    @SerializedName("selected_by_default")
    val selectedByDefault: Boolean? = null,
    @SerializedName("icon")
    val icon: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("summary")
    val summary: String? = null,
    @SerializedName("criterions")
    val criterions: List<IbCriterionsResponse>? = null,
    @SerializedName("scores")
    val scores: List<IbScoreItemResponse>? = null,
    @SerializedName("available_criteria")
    val availableCriteriaList: List<IbCriteriaResponse>? = null,
    @SerializedName("core_criterium_ids")
    val criteriaIdListToUpdate: List<Int>? = null
)
