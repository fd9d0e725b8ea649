/*
 * Gson model of one student's submission: the uploaded files as SubmissionFileResponse items, the
 * owning StudentResponse, and the lock, annotation, opening-date and due-date-extension state.
 */
package co.quarira.mobilemanagebac.submission.data.api.response

import co.quarira.mobilemanagebac.data.common.response.LabelsItemResponse
import com.google.gson.annotations.SerializedName

/**
 * The properties are nullable vars with no defaults, so code that builds this class must pass
 * every argument.
 */
data class StudentSubmissionResponse(
    @SerializedName("assets")
    var assets: List<SubmissionFileResponse>?,
    @SerializedName("student")
    var student: StudentResponse?,
    @SerializedName("id")
    var id: Int?,
    @SerializedName("locked")
    var locked: Boolean?,
    @SerializedName("annotation_status")
    var annotationStatus: String?,
    @SerializedName("opening_date")
    var openingDate: String?,
    @SerializedName("due_date_extension")
    var dueDateExtension: String?,
    @SerializedName("labels")
    var labels: List<LabelsItemResponse>?
)
