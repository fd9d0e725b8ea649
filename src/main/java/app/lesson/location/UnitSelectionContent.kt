/*
 * Draws one unit entry in the picker, marked selected only when its id matches currentUnit's id
 * and never when currentUnit is null. Tapping the entry runs UnitSelectionAction.
 */
package app.lesson.location

import androidx.compose.runtime.Composable

import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelFragment
import co.quarira.mobilemanagebac.unit.data.UnitEntity

import app.fragment.inject.ComposeDialogFragment

import app.ui.components.unitItem

@Composable
fun UnitSelectionContent(
    currentUnit: UnitEntity?,
    viewer: EditEvdeRelFragment,
    entity: UnitEntity,
    container: ComposeDialogFragment
) {
    unitItem(
        UnitSelectionAction(container, viewer),
        entity,
        entity.id == currentUnit?.id)
}
