package co.quarira.mobilemanagebac.submission.data.api.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Holds both a list "online_submissions" and a single "online_submission"; either may be null
 * independently, so callers must check each. All timestamps stay raw strings.
 */
data class OnlineAssessmentSubmissionListResponse(
    @JsonFieldName("id")
    val id: Int? = null,
    @JsonFieldName("title")
    val title: String? = null,
    @JsonFieldName("mode")
    val mode: String? = null,
    @JsonFieldName("access_code")
    val accessCode: String? = null,
    @JsonFieldName("status")
    val status: String? = null,
    @JsonFieldName("due_at")
    val dueAt: String? = null,
    @JsonFieldName("start_at")
    val startAt: String? = null,
    @JsonFieldName("online_submissions")
    val onlineSubmissions: List<OnlineSubmissionsItemResponse>? = null,
    @JsonFieldName("online_submission")
    val onlineSubmission: OnlineSubmissionsItemResponse? = null,
    @JsonFieldName("external_link")
    val externalLink: String? = null,
    @JsonFieldName("labels")
    val labels: List<LabelsItemResponse>? = null,
)
