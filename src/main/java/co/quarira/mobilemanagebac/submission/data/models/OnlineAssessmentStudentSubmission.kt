/*
 * Models one student's online assessment submission, with a parsed creation time and non-null
 * lists of file assets and labels.
 */
package co.quarira.mobilemanagebac.submission.data.models

import app.submission.files.SubmissionFile
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.data.entity.Student
import org.threeten.bp.LocalDateTime

/**
 * createdAt supplies the submitted-at time shown by OnlineAssessmentSubmissionData.getStateText.
 */
data class OnlineAssessmentStudentSubmission(
    val id: Int?,
    val student: Student?,
    val createdAt: LocalDateTime?,
    val assets: List<SubmissionFile>,
    val labels: List<LabelItemEntity>,
    val actions: List<ActionItemResponse>?,
)
