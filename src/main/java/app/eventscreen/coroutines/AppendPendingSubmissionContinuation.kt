/*
 * Offers a suspend call that builds the pending-submission file list through the view model's
 * companion helper.
 */
package app.eventscreen.coroutines

import app.submission.files.SubmissionFile
import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel

class AppendPendingSubmissionContinuation internal constructor(
    private val viewModel: EventViewModel,
) {

    /**
     * No submission or file list is supplied, so the result depends on how the helper treats null
     * input.
     */
    suspend fun appendPendingSubmissionFiles(): List<SubmissionFile>
        = EventViewModel.appendPendingSubmissionToListIfExists(
            viewModel = viewModel,
            submission = null,
            submittedFiles = null
        )
}
