/*
 * Replaces the unread list with the response items and sets nothingNewForYouWasLoaded to true on
 * every call, including an empty result.
 */
package notifications.stream

import co.quarira.mobilemanagebac.notifications.general.data.NotificationsResponse
import co.quarira.mobilemanagebac.notifications.stream.viewModel.NotificationsStreamViewModel

internal fun NotificationsStreamViewModel.applyUnreadNotifications(response: NotificationsResponse) {
    // A null items list becomes empty rather than failing.
    val unreadNotifications = response.items?.toList() ?: emptyList()
    val showMoreUnread = response.meta?.hasMore ?: false
    setState {
        copy(
            nothingNewForYouWasLoaded = true,
            unreadList = unreadNotifications,
            showMoreUnread = showMoreUnread
        )
    }
}
