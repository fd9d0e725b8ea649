package submission.mapping

import androidx.activity.b0_2
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.data.entity.Student
import co.quarira.mobilemanagebac.submission.data.api.response.StudentSubmissionResponse
import co.quarira.mobilemanagebac.submission.data.models.StudentSubmission

class StudentSubmissionMapper(
    val fileMapper: SubmissionFileMapper,
    val localDateTimeParser: TimeZoneParser
) {
    /**
     * A null response maps to null. An absent locked flag counts as unlocked.
     */
    fun toStudentSubmission(response: StudentSubmissionResponse?): StudentSubmission? {
        if (response == null) return null
        return StudentSubmission(
            id = response.id,
            attachments = response.assets?.mapNotNull {
                fileMapper.toSubmissionFile(it, localDateTimeParser)
            } ?: emptyList(),
            student = response.student?.let {
                Student(
                    name = it.fullName,
                    initials = it.initials,
                    photoUrl = it.photoUrl.orEmpty(),
                    id = it.id,
                    email = it.email
                )
            },
            labels = b0_2.l(response.labels),
            openingDate = localDateTimeParser.parseDateTime(response.openingDate),
            dueDateExtension = localDateTimeParser.parseDateTime(response.dueDateExtension),
            locked = response.locked ?: false,
            reportGenerationStatus = response.annotationStatus
        )
    }
}
