/*
 * Wraps the callbacks' click handler as a one-argument function that opens the notification bound
 * at construction in detail, reported under the unread filter.
 */
package notification.stream.ui

import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem
import app.messages.filter.MessageFilter
import co.quarira.mobilemanagebac.notifications.stream.ui.NotificationStreamCallBacks

class NotificationToggleAction(
    private val callbacks: NotificationStreamCallBacks,
    private val notification: NotificationItem
) : (NotificationItem) -> Unit {

    override fun invoke(item: NotificationItem) {
        callbacks.onNotificationClick(notification, MessageFilter.UNREAD)
    }

}
