package submission.mapping

import androidx.activity.b0_2
import app.ui2.TimeZoneParser
import co.quarira.mobilemanagebac.data.entity.Student
import co.quarira.mobilemanagebac.submission.data.api.response.OnlineSubmissionsItemResponse
import co.quarira.mobilemanagebac.submission.data.models.OnlineAssessmentStudentSubmission
import util.ActionListUtils

/**
 * A missing asset, or one the file mapper rejects, gives an empty attachment list rather than
 * null. A response without a user maps to a null student. A missing photo URL becomes an empty
 * string.
 */
object SubmissionMapper {
    @JvmStatic
    fun toOnlineAssessmentSubmission(
        response: OnlineSubmissionsItemResponse,
        fileMapper: SubmissionFileMapper,
        dateTimeParser: TimeZoneParser
    ): OnlineAssessmentStudentSubmission {
        return OnlineAssessmentStudentSubmission(
            id = response.id,
            student = response.user?.let {
                Student(
                    name = it.fullName,
                    initials = it.initials,
                    photoUrl = it.photoUrl.orEmpty(),
                    id = it.id,
                    email = it.email
                )
            },
            dateSubmitted = dateTimeParser.parseDateTime(response.createdAt),
            attachments = fileMapper
                .toSubmissionFile(response.asset, dateTimeParser)
                ?.let { ActionListUtils.toActionList(it) } ?: emptyList(),
            labels = b0_2.l(response.labels),
            actions = response.actions
        )
    }
}
