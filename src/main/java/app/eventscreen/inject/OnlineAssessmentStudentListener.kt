/*
 * Stores the clicked student submission on the view model, then sends a ShowMoreDialogEvent
 * listing that submission's actions.
 */
package app.eventscreen.inject

import app.eventscreen.coroutines.ShowMoreDialogEvent
import app.util.extension.toList
import co.quarira.mobilemanagebac.submission.data.models.OnlineAssessmentStudentSubmission
import co.quarira.mobilemanagebac.submission.ui.OnlineAssessmentSubmissionOfStudentsView

/**
 * Shows the actions of the clicked student submission.
 */
class OnlineAssessmentStudentListener(private val fragment: EventOverviewFragment) : OnlineAssessmentSubmissionOfStudentsView.SubmissionClickListener {

    override fun onSubmissionClick(data: OnlineAssessmentStudentSubmission) {
        fragment.viewModel.apply {
            // Set before the event is sent, so the selection is in place by the time the event is
            // dispatched.
            onlineAssessmentSubmission = data
            sendEvent(ShowMoreDialogEvent(data.actions.toList(iconsRepository)))
        }
    }
}
