/*
 * Handles picking a unit: the dialog is dismissed first, then SelectUnit with the view model and
 * picked unit runs inside runInLoadingState.
 */
package app.editTask.callbacks

import co.quarira.mobilemanagebac.events.editing.task.ui.EditTaskFragment
import co.quarira.mobilemanagebac.unit.data.UnitEntity
import app.fragment.inject.ComposeDialogFragment
import drataRex.SelectUnit

class UnitPickedAction(
    val dialog: ComposeDialogFragment,
    val fragment: EditTaskFragment,
) : (UnitEntity) -> Unit {
    override fun invoke(unit: UnitEntity) {
        dialog.dismiss()
        fragment.viewModel.run {
            runInLoadingState(SelectUnit(this, unit))
        }
    }
}
