/*
 * Callback that reads the fragment's view model each time it runs and passes it a ResetUnitState
 * action through dismissPicker.
 */
package app.lesson.location

import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelFragment

import app.evderel.viewmodel.ResetUnitState

class ClearEditStateAction(private val context: EditEvdeRelFragment) : () -> Unit {
    override fun invoke() {
        val viewModel = context.viewModel
        viewModel.dismissPicker(ResetUnitState(viewModel))
    }
}
