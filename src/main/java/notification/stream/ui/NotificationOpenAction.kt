/*
 * Wraps the callbacks' more-click handler as a one-argument function that opens the action menu
 * for the notification bound at construction, under the unread filter.
 */
package notification.stream.ui

import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem
import app.messages.filter.MessageFilter
import co.quarira.mobilemanagebac.notifications.stream.ui.NotificationStreamCallBacks

class NotificationOpenAction(
    private val callbacks: NotificationStreamCallBacks,
    private val notification: NotificationItem
) : (NotificationItem) -> Unit {

    override fun invoke(item: NotificationItem) {
        callbacks.onMoreClick.invoke(notification, MessageFilter.UNREAD)
    }

}
