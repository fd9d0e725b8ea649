/*
 * Forwards a task filter, its icon and a click handler to ObvaToActionRow, passing the item as its
 * filter argument.
 */
package dorrerix

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import obvato.TaskFilter

@Composable
internal fun ObvaToItemIconRow(
    item: TaskFilter,
    icon: Painter,
    onClick: () -> Unit,
) {
    ObvaToActionRow(filter = item, icon = icon, onClick = onClick)
}
