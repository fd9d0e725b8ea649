package notification.stream.ui

import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem

/** Reads the item at the given index and yields `null`. */
internal class ItemKeyLambda(private val items: List<NotificationItem>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read still throws for an out-of-range index, even though every valid index yields
        // null.
        items[index]
        return null
    }
}
