/*
 * Keys each notification by its plain index, whatever the item.
 */
package notification.stream.ui

import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem

class NotificationIdSelector: (Int, NotificationItem) -> Any {

    override fun invoke(index: Int, notification: NotificationItem) = index

}
