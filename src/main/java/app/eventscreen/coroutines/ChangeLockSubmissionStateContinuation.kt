/*
 * Locks or unlocks the current dropbox for all students, then refreshes screen state. The flag
 * given at construction picks the direction.
 */
package app.eventscreen.coroutines

import co.quarira.mobilemanagebac.eventScreen.viewModel.EventViewModel

class ChangeLockSubmissionStateContinuation internal constructor(
    private val viewModel: EventViewModel,
    private val lock: Boolean
) {

    suspend fun changeLockSubmissionState() {
        // When no event overview or dropbox id is loaded, the method returns before the loading
        // indicator is shown.
        val eventOverview = viewModel.getState().eventOverView ?: return
        val dropboxId = eventOverview.dropboxId ?: return
        viewModel.showLoading()
        val result = when {
            lock -> viewModel.submissionRepository.lockDropboxSubmissionForAllStudents(dropboxId)
            else -> viewModel.submissionRepository.unlockDropboxSubmissionForAllStudents(dropboxId)
        }
        // Only a result that carries data replaces the teacher submission list. A result without
        // data keeps the old list, but the view model is still reinitialized and loading is
        // hidden.
        result.data?.let { updatedSubmissionList ->
            viewModel.setState(
                viewModel.getState().copy(submissionTeacherData = updatedSubmissionList)
            )
        }
        viewModel.initialize()
        viewModel.hideLoading()
    }
}
