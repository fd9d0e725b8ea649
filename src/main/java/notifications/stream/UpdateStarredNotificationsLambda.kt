/*
 * Replaces the starred list with the response items; nothing is appended, so only the latest
 * response is kept.
 */
package notifications.stream

import co.quarira.mobilemanagebac.notifications.general.data.NotificationsResponse
import co.quarira.mobilemanagebac.notifications.stream.viewModel.NotificationsStreamViewModel

internal fun NotificationsStreamViewModel.applyStarredNotifications(response: NotificationsResponse) {
    val starredNotifications = response.items?.toList() ?: emptyList()
    // Missing meta or hasMore makes showMoreStarred false.
    val showMoreStarred = response.meta?.hasMore ?: false
    setState {
        copy(
            starredList = starredNotifications,
            showMoreStarred = showMoreStarred
        )
    }
}
