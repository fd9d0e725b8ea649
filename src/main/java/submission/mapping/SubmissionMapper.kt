/*
 * Builds an online-assessment submission from one response item, taking the file mapper and date
 * parser as arguments. The result is never null.
 */
package submission.mapping

import androidx.activity.ListUtils
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.data.entity.Student
import co.quarira.mobilemanagebac.submission.data.api.response.OnlineSubmissionsItemResponse
import co.quarira.mobilemanagebac.submission.data.models.OnlineAssessmentStudentSubmission

object SubmissionMapper {
    @JvmStatic
    fun toOnlineAssessmentSubmission(
        response: OnlineSubmissionsItemResponse,
        fileMapper: SubmissionFileMapper,
        dateTimeParser: TimeZoneParser
    ): OnlineAssessmentStudentSubmission {
        // The single asset becomes a one-element list. It becomes an empty list when the asset is
        // absent or the file mapper rejects it.
        return OnlineAssessmentStudentSubmission(
            id = response.id,
            student = response.user?.let {
                // A missing user leaves student null, and a missing photo URL becomes an empty
                // string.
                Student(
                    fullName = it.fullName,
                    initials = it.initials,
                    photoUrl = it.photoUrl.orEmpty(),
                    id = it.id,
                    email = it.email
                )
            },
            createdAt = dateTimeParser.parseDateTime(response.createdAt),
            assets = fileMapper
                .toSubmissionFile(response.asset, dateTimeParser)
                ?.let { listOf(it) } ?: emptyList(),
            labels = ListUtils.toList(response.labels),
            actions = response.actions
        )
    }
}
