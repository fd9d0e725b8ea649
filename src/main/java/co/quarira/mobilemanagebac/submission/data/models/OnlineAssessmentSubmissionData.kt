/*
 * Models an online assessment with its schedule, state and student submissions, and turns the
 * state into display text through Android string resources. Both text methods format a date and
 * then a time with the shared UI formatters. They return an empty string when the needed timestamp
 * or the state is null.
 */
package co.quarira.mobilemanagebac.submission.data.models

import android.content.Context
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.data.entity.LabelItemEntity
import app.ui2.DateFormats.uiDateFormatter
import app.ui2.DateFormats.uiTimeAmPmFormatter
import org.threeten.bp.LocalDateTime

data class OnlineAssessmentSubmissionData(
    val id: Int?,
    val startAtDateTime: LocalDateTime?,
    val dueAtDateTime: LocalDateTime?,
    val state: SubmissionState?,
    val labels: List<LabelItemEntity>,
    val submissionOfStudentsList: List<OnlineAssessmentStudentSubmission>,
    val actions: List<ActionItemResponse>?,
) {

    /**
     * Picks the text by state: SCHEDULED uses startAtDateTime, the two submitted states use the
     * first submission's createdAt, and the unsubmitted states need no time. For example,
     * OPEN_SUBMITTED with an empty submission list gives "".
     */
    fun getStateText(
        context: Context
    ) = when (state) {
        SubmissionState.SCHEDULED -> startAtDateTime?.let {
            context.getString(
                R.string.online_assessment_submission_open_on_s,
                uiDateFormatter.format(it),
                uiTimeAmPmFormatter.format(it)
            )
        }.orEmpty()

        SubmissionState.OPEN_SUBMITTED,
        SubmissionState.CLOSED_SUBMITTED -> submissionOfStudentsList.firstOrNull()?.createdAt?.let {
            context.getString(
                R.string.submitted_at_s,
                uiDateFormatter.format(it),
                uiTimeAmPmFormatter.format(it)
            )
        }.orEmpty()

        SubmissionState.OPEN_UNSUBMITTED -> context.getString(R.string.online_assessment_submission_click_to_start)

        SubmissionState.CLOSED_UNSUBMITTED -> context.getString(R.string.online_assessment_submission_closed)

        else -> ""
    }

    /**
     * Gives the same open-on text as the SCHEDULED case of getStateText, and "" for every other
     * state.
     */
    fun getOpenDateText(
        context: Context
    ) = when (state) {
        SubmissionState.SCHEDULED -> startAtDateTime?.let {
            context.getString(
                R.string.online_assessment_submission_open_on_s,
                uiDateFormatter.format(it),
                uiTimeAmPmFormatter.format(it)
            )
        }.orEmpty()

        else -> ""
    }

    enum class SubmissionState {
        SCHEDULED,
        OPEN_SUBMITTED,
        OPEN_UNSUBMITTED,
        CLOSED_SUBMITTED,
        CLOSED_UNSUBMITTED
    }
}
