/*
 * Immutable model of one student's submission: the student, lock and annotation state, opening and
 * extended due dates, attached files and labels.
 */
package co.quarira.mobilemanagebac.submission.data.models

import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import co.quarira.mobilemanagebac.data.entity.Student
import org.threeten.bp.LocalDateTime
import app.submission.files.SubmissionFile

data class StudentSubmission(
    val id: Int?,
    val student: Student?,
    val locked: Boolean,
    val annotationStatus: String?,
    val openingDate: LocalDateTime?,
    val dueDateExtension: LocalDateTime?,
    val assets: List<SubmissionFile>,
    val labels: List<LabelItemEntity>
) {
    /**
     * Returns a copy with only the file list replaced, leaving this instance unchanged.
     */
    fun withAssets(assets: List<SubmissionFile>): StudentSubmission {
        return copy(assets = assets)
    }
}
