/*
 * Groups a submission's opening date and labels with the per-student submissions listed under it.
 */
package co.quarira.mobilemanagebac.submission.data.models

import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import org.threeten.bp.LocalDateTime

data class SubmissionList(
    val id: Int?,
    val openingDate: LocalDateTime?,
    val labels: List<LabelItemEntity>,
    val submissionOfStudentsList: List<StudentSubmission>
)
