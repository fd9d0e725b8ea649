/*
 * Draws one unit row in the picker dialog. Clicking it goes to UnitPickedAction, which closes the
 * dialog and selects the unit. The enabled flag is true only when the row's id equals
 * selectedUnit's id, so with units 3 and 5 and unit 5 selected, only row 5 is enabled.
 */
package app.editTask.callbacks

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import app.ui.components.unitItem
import app.fragment.inject.ComposeDialogFragment

class UnitPickerContent(
    val selectedUnit: UnitEntity?,
    val fragment: EditTaskFragment,
) {
    @Composable
    operator fun invoke(unit: UnitEntity, dialog: ComposeDialogFragment) {
        unitItem(
            onItemClick = UnitPickedAction(dialog, fragment),
            unit = unit,
            enabled = unit.id == selectedUnit?.id
        )
    }
}
