/*
 * Gson target for a submission list: the list's id, opening date and labels, plus the per-student
 * submissions read from the "submissions" key.
 */
package co.quarira.mobilemanagebac.submission.data.api.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName

data class SubmissionListResponse(
    @SerializedName("id")
    var id: Int?,
    @SerializedName("opening_date")
    var openingDate: String?,
    @SerializedName("labels")
    var labels: List<LabelsItemResponse>?,
    @SerializedName("submissions")
    var submissionOfStudentsList: List<StudentSubmissionResponse>?,
)
