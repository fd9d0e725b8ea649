/*
 * Turns each ResultCallback result into a submission click on the view's listener. Nothing happens
 * while that listener is null.
 */
package co.quarira.mobilemanagebac.submission.ui

import co.quarira.mobilemanagebac.submission.data.models.StudentSubmission
import app.ui2.ResultCallback

class SubmissionOfStudentsClickBridge(
    private val view: SubmissionOfStudentsView
) : ResultCallback<StudentSubmission> {

    override fun onResult(item: StudentSubmission) {
        view.clickListener?.onSubmissionClick(item)
    }
}
