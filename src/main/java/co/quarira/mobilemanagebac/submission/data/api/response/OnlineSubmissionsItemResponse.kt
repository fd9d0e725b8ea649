/*
 * Gson model of one online submission entry. It ties the submitted file, a SubmissionFileResponse,
 * to the StudentResponse who sent it. It also carries timestamps, a grade link, and shared label
 * and action lists.
 */
package co.quarira.mobilemanagebac.submission.data.api.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName

/**
 * Timestamps stay unparsed strings, and any key missing from the JSON leaves its property at the
 * null default.
 */
data class OnlineSubmissionsItemResponse(
    @SerializedName("updated_at")
    val updatedAt: String? = null,
    @SerializedName("created_at")
    val createdAt: String? = null,
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("asset")
    val asset: SubmissionFileResponse? = null,
    @SerializedName("user")
    val user: StudentResponse? = null,
    @SerializedName("grade_link")
    val gradeLink: String? = null,
    @SerializedName("labels")
    val labels: List<LabelsItemResponse>? = null,
    @SerializedName("actions")
    val actions: List<ActionItemResponse>? = null,
)
