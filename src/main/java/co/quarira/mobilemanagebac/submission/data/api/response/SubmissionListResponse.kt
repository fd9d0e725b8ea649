package co.quarira.mobilemanagebac.submission.data.api.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The "submissions" key holds one entry per student for this item.
 */
data class SubmissionListResponse(
    @JsonFieldName("id")
    var id: Int?,
    @JsonFieldName("opening_date")
    var openingDate: String?,
    @JsonFieldName("labels")
    var labels: List<LabelsItemResponse>?,
    @JsonFieldName("submissions")
    var submissionOfStudentsList: List<StudentSubmissionResponse>?,
)
