/*
 * Passes each item click from the submissions adapter on to the view's click listener, and does
 * nothing while no listener is set.
 */
package co.quarira.mobilemanagebac.submission.ui

import co.quarira.mobilemanagebac.submission.data.models.OnlineAssessmentStudentSubmission

class OnlineAssessmentSubmissionClickForwarder(
    private val view: OnlineAssessmentSubmissionOfStudentsView,
) : SubmissionOfStudentsAdapter.OnSubmissionClickListener {
    override fun onItemClick(submission: OnlineAssessmentStudentSubmission) {
        view.clickListener?.onSubmissionClick(submission)
    }
}
