/*
 * Draws one clickable FenteRioItem row whose click applies that row's item through
 * FenteRioDismissHandler.
 */
package app.editTask.callbacks

import androidx.compose.runtime.Composable
import app.fragment.inject.ComposeDialogFragment
import app.ui.components.clickableItem
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem

@Composable
fun FenteRioRowContent(
    item: FenteRioItem,
    selectedItem:FenteRioItem?,
    dialog: ComposeDialogFragment,
    fragment: EditTaskFragment
) {
    // enabled is true only when this item's id equals the selected item's id. When selectedItem is
    // null, the comparison is against null, so the row is not enabled.
    clickableItem(
        onItemClick = FenteRioDismissHandler(dialog, fragment, item),
        item = item,
        enabled = item.id == selectedItem?.id
    )
}
