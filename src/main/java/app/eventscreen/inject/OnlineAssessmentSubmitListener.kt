/*
 * On a click on "more", picks a submission and sends a ShowMoreDialogEvent listing the actions of
 * the whole submission data.
 */
package app.eventscreen.inject

import app.eventscreen.coroutines.ShowMoreDialogEvent
import app.util.extension.toList
import co.quarira.mobilemanagebac.submission.data.models.OnlineAssessmentSubmissionData
import co.quarira.mobilemanagebac.submission.ui.OnlineAssessmentStudentSubmissionView

/**
 * Shows the actions of an online assessment submission.
 */
class OnlineAssessmentSubmitListener(
    private val fragment: EventOverviewFragment,
    private val submission: OnlineAssessmentSubmissionData
) : OnlineAssessmentStudentSubmissionView.MoreClickListener {

    override fun onMoreClick() {
        fragment.viewModel.apply {
            // Takes the first student submission, or null when the list is empty. The dialog still
            // lists the submission-level actions in that case.
            onlineAssessmentSubmission = submission.submissionOfStudentsList.firstOrNull()
            sendEvent(ShowMoreDialogEvent(submission.actions.toList(iconsRepository = iconsRepository)))
        }
    }
}
