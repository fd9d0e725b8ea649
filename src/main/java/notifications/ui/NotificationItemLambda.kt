/*
 * A composable-lambda object that calls NotificationTitle for a fixed item and title. It forwards
 * the composer it receives and builds flags from the captured changedFlags with the lowest bit
 * set.
 */
package notifications.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import co.quarira.mobilemanagebac.notifications.general.data.NotificationItem

private class NotificationItemLambda(
    private val item: NotificationItem,
    private val title: String,
    private val changedFlags: Int,
    private val defaultFlags: Int,
) : (Composer?, Int) -> Unit {
    override fun invoke(composer: Composer?, changed: Int) {
        val flags = updateChangedFlags(changedFlags or 0x00000001)

        NotificationTitle(item, title, composer, flags, defaultFlags)
    }
}
