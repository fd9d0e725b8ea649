/*
 * Gson model of one online assessment, with its scheduling, access and status strings plus labels.
 * Submissions can arrive under two keys: online_submissions as a list and online_submission as a
 * single item. Both are parsed into the same OnlineSubmissionsItemResponse type.
 */
package co.quarira.mobilemanagebac.submission.data.api.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName

/**
 * Every property defaults to null, so a payload that carries only one of the two submission keys
 * leaves the other one null for callers to handle.
 */
data class OnlineAssessmentSubmissionListResponse(
    @SerializedName("id")
    val id: Int? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("mode")
    val mode: String? = null,
    @SerializedName("access_code")
    val accessCode: String? = null,
    @SerializedName("status")
    val status: String? = null,
    @SerializedName("due_at")
    val dueAt: String? = null,
    @SerializedName("start_at")
    val startAt: String? = null,
    @SerializedName("online_submissions")
    val onlineSubmissions: List<OnlineSubmissionsItemResponse>? = null,
    @SerializedName("online_submission")
    val onlineSubmission: OnlineSubmissionsItemResponse? = null,
    @SerializedName("external_link")
    val externalLink: String? = null,
    @SerializedName("labels")
    val labels: List<LabelsItemResponse>? = null,
)
