/*
 * Holds the deferred download step that ActionItemClickHandler passes to
 * requestPermissionsWithCallback; invoking it runs the view model's performAction with the
 * fragment's content resolver.
 */
package submission.ui

import app.submission.files.SubmissionFile
import co.quarira.mobilemanagebac.data.common.response.ActionItemResponse
import co.quarira.mobilemanagebac.submission.ui.SubmissionFragment

class DownloadPermissionAction(
    val fragment: SubmissionFragment,
    val submissionFile: SubmissionFile,
    val response: ActionItemResponse
) : Function0<Unit> {
    override fun invoke() {
        // requireContext throws if the fragment is no longer attached when this runs.
        fragment.viewModel.performAction(
            fragment.requireContext().contentResolver,
            submissionFile,
            response
        )
    }
}
