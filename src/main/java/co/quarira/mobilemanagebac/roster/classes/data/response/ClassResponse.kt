package co.quarira.mobilemanagebac.roster.classes.data.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName

/**
 * One class item of the roster API, with its labels, actions and membership flags.
 */
data class ClassResponse(
    val id: Int,
    val name: String,
    val labels: List<LabelsItemResponse?>? = null,
    val actions: List<ActionItemResponse>? = null,
    val icon: String? = null,
    val url: String? = null,
    val locked: Boolean? = null,
    val member: Boolean? = null,
    @SerializedName("archived_at") val archivedAt: String? = null
)
