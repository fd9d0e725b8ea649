/*
 * Maps a whole submission list: it parses the opening date and passes each student's entry to
 * StudentSubmissionMapper. A missing list becomes empty.
 */
package submission.mapping

import androidx.activity.ListUtils
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.submission.data.api.response.SubmissionListResponse
import co.quarira.mobilemanagebac.submission.data.models.SubmissionList

/**
 * The parser held here handles only the list's opening date. Per-student dates use whichever
 * parser the student mapper was built with.
 */
class SubmissionMapperHolder(
    val studentSubmissionMapper: StudentSubmissionMapper,
    val localDateTimeParser: TimeZoneParser
) {
    /**
     * Maps a submission list; students whose entry is missing are left out.
     */
    fun map(response: SubmissionListResponse): SubmissionList = SubmissionList(
        id = response.id,
        openingDate = localDateTimeParser.parseDateTime(response.openingDate),
        labels = ListUtils.toList(response.labels),
        submissionOfStudentsList = response.submissionOfStudentsList
            ?.mapNotNull { studentSubmissionMapper.toStudentSubmission(it) } ?: emptyList()
    )
}
