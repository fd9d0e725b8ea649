/*
 * Turns a notification's index within a later section into its index in the whole list by adding
 * the unread count.
 */
package notification.stream.ui

import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem
import notifications.stream.NotificationsStreamUiState

class ListIndexCalculator(
    private val uiState: NotificationsStreamUiState
) : (Int, NotificationItem) -> Any {

    // shifts the index past the unread section
    override fun invoke(index: Int, notification: NotificationItem) = index + uiState.unreadList.size
}
