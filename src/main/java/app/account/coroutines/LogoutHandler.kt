/*
 * On logout, ongoing submission uploads divert to navigation; otherwise false is emitted on
 * uiEvents.
 */
package app.account.coroutines

import co.quarira.mobilemanagebac.account.viewModel.AccountViewModel

internal class LogoutHandler(private val viewModel: AccountViewModel) {
    suspend fun onLogout() {
        // Navigates using the first queued submission request's event name.
        if (viewModel.submissionUploadManager.hasOngoingSubmissions()) viewModel.navigationEvents.emit(viewModel.submissionUploadManager.submissionRepository.getSubmissionRequestList().first().eventName)
        else viewModel.uiEvents.emit(false)
    }
}
