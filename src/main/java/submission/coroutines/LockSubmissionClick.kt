/*
 * Toggles the student's submission lock, choosing lock or unlock from the current state, and
 * applies the returned submission while a loading indicator shows.
 */
package submission.coroutines

import co.quarira.mobilemanagebac.submission.viewModel.SubmissionViewModel

suspend fun onLockSubmissionClick(viewModel: SubmissionViewModel) {
    viewModel.showLoading()
    // Lock the submission while it is unlocked, unlock it otherwise
    (if (!viewModel.getState().lockedState)
        viewModel.submissionRepository.lockSubmissionForStudent(viewModel.dropboxId, viewModel.studentId)
    else viewModel.submissionRepository.unlockSubmissionForStudent(viewModel.dropboxId, viewModel.studentId))
        .also {
            // A response without data leaves the state unchanged.
            it.data?.let { submission -> viewModel.applySubmission(submission) }
        }
    viewModel.hideLoading()
}
