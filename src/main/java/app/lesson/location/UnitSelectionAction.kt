/*
 * Handles a tap on a unit in the picker. It closes the dialog container, then sends SelectUnit
 * with the tapped entity to the fragment's view model, using the invoke argument rather than a
 * stored item.
 */
package app.lesson.location

import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelFragment
import co.quarira.mobilemanagebac.unit.data.UnitEntity

import app.fragment.inject.ComposeDialogFragment
import app.evderel.viewmodel.SelectUnit

class UnitSelectionAction(
    private val container: ComposeDialogFragment,
    private val viewer: EditEvdeRelFragment
) : (UnitEntity) -> Unit {
    override fun invoke(entity: UnitEntity) {
        container.dismiss()
        val viewModel = viewer.viewModel
        viewModel.dismissPicker(SelectUnit(viewModel, entity))
    }
}
