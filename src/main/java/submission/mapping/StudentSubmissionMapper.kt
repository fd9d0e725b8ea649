/*
 * Converts a student-submission API response into the domain model and returns null for a null
 * response. Dates go through the injected parser, and a missing locked flag becomes false.
 */
package submission.mapping

import androidx.activity.ListUtils
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.data.entity.Student
import co.quarira.mobilemanagebac.submission.data.api.response.StudentSubmissionResponse
import co.quarira.mobilemanagebac.submission.data.models.StudentSubmission

class StudentSubmissionMapper(
    val fileMapper: SubmissionFileMapper,
    val localDateTimeParser: TimeZoneParser
) {
    fun toStudentSubmission(response: StudentSubmissionResponse?): StudentSubmission? {
        if (response == null) return null
        return StudentSubmission(
            id = response.id,
            assets = response.assets?.mapNotNull {
                // Files that the file mapper turns into null, such as those lacking an id, gid or
                // url, are dropped. A null assets list becomes empty.
                fileMapper.toSubmissionFile(it, localDateTimeParser)
            } ?: emptyList(),
            student = response.student?.let {
                // A missing student leaves student null, and a missing photo URL becomes an empty
                // string.
                Student(
                    fullName = it.fullName,
                    initials = it.initials,
                    photoUrl = it.photoUrl.orEmpty(),
                    id = it.id,
                    email = it.email
                )
            },
            labels = ListUtils.toList(response.labels),
            openingDate = localDateTimeParser.parseDateTime(response.openingDate),
            dueDateExtension = localDateTimeParser.parseDateTime(response.dueDateExtension),
            locked = response.locked ?: false,
            annotationStatus = response.annotationStatus
        )
    }
}
