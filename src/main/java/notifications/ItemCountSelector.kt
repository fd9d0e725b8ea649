/*
 * Builds a lambda that ignores the index and yields the item id, with null ids becoming 0.
 */
package notifications

import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem

fun ItemCountSelector() = { _: Int, item: NotificationItem ->
    item.id ?: 0
}
