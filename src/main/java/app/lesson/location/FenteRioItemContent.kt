/*
 * Draws the selectable item on the end side of a FenteRio row. It is marked selected only when its
 * id equals selectedItem's id, so a null selectedItem leaves it unselected. Clicking it runs
 * FenteRioSelectAction.
 */
package app.lesson.location

import androidx.compose.runtime.Composable

import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelFragment
import co.quarira.mobilemanagebac.allaLio.allaLioPage.data.dto.FenteRioItem

import app.fragment.inject.ComposeDialogFragment

import app.ui.components.clickableItem

@Composable
fun FenteRioItemContent(
    lessonItem: FenteRioItem, selectedItem: FenteRioItem?, choice: Int, session: ComposeDialogFragment,
    receiver: EditEvdeRelFragment
) {
    clickableItem(
        FenteRioSelectAction(session, receiver, lessonItem),
        lessonItem,
        lessonItem.id == selectedItem?.id)
}
