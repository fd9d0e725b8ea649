/*
 * Binds one notification item to a click callback, so the pair can be passed as a no-argument
 * action.
 */
package notifications.ui

import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem

internal class NotificationClickAction(
    private val onClick: (NotificationItem) -> Unit,
    private val item: NotificationItem,
) : () -> Unit {
    override fun invoke() {
        onClick(item)
    }
}
