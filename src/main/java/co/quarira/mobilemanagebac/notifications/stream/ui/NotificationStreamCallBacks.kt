package co.quarira.mobilemanagebac.notifications.stream.ui

import app.messages.filter.MessageFilter
import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem

/**
 * Bundles the notification stream's event handlers; item handlers also get the section (unread,
 * starred or read) the item is shown in.
 */
data class NotificationStreamCallBacks(
    val onRefresh: () -> Unit,
    val onShowAll: (MessageFilter) -> Unit,
    val onNotificationClick: (item: NotificationItem, type: MessageFilter) -> Unit,
    val onMoreClick: (item: NotificationItem, type: MessageFilter) -> Unit,
    val onScrollList: (index: Int?, offset: Int?) -> Unit
)
