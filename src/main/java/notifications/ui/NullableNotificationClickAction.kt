/*
 * Like NotificationClickAction but with an optional callback: invoking it does nothing when
 * onClick is null.
 */
package notifications.ui

import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem

internal class NullableNotificationClickAction(
    private val onClick: ((NotificationItem) -> Unit)?,
    private val item: NotificationItem,
) : () -> Unit {
    override fun invoke() {
        onClick?.invoke(item)
    }
}
