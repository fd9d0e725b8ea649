package co.quarira.mobilemanagebac.submission.data.api.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Unlike the other responses, all properties are mutable and lack defaults; locked is a nullable
 * Boolean, so null differs from false.
 */
data class StudentSubmissionResponse(
    @JsonFieldName("assets")
    var assets: List<SubmissionFileResponse>?,
    @JsonFieldName("student")
    var student: StudentResponse?,
    @JsonFieldName("id")
    var id: Int?,
    @JsonFieldName("locked")
    var locked: Boolean?,
    @JsonFieldName("annotation_status")
    var annotationStatus: String?,
    @JsonFieldName("opening_date")
    var openingDate: String?,
    @JsonFieldName("due_date_extension")
    var dueDateExtension: String?,
    @JsonFieldName("labels")
    var labels: List<LabelsItemResponse>?
)
