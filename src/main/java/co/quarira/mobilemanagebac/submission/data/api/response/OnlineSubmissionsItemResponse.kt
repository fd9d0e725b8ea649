package co.quarira.mobilemanagebac.submission.data.api.response

import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Every field is nullable with a null default; "asset" reuses SubmissionFileResponse, and
 * timestamps are unparsed strings.
 */
data class OnlineSubmissionsItemResponse(
    @JsonFieldName("updated_at")
    val updatedAt: String? = null,
    @JsonFieldName("created_at")
    val createdAt: String? = null,
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("asset")
    val asset: SubmissionFileResponse? = null,
    @JsonFieldName("user")
    val user: StudentResponse? = null,
    @JsonFieldName("grade_link")
    val gradeLink: String? = null,
    @JsonFieldName("labels")
    val labels: List<LabelsItemResponse>? = null,
    @JsonFieldName("actions")
    val actions: List<ActionItemResponse>? = null,
)
