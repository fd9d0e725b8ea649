/*
 * Refreshes the stream: first reloads the MNN icons from the repository, then loads notifications
 * with the loader shown and resetData false.
 */
package notifications.stream

import co.quarira.mobilemanagebac.notifications.stream.viewModel.NotificationsStreamViewModel

internal suspend fun NotificationsStreamViewModel.refresh() {
    repository.loadMnnIcons()
    loadNotifications(resetData = false, showLoader = true)
}
