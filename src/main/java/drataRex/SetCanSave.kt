/*
 * Sets saveEnabled to the flag; canSave is true when enabled, and otherwise follows the current
 * state's hasExperience.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class SetCanSave(val viewModel: EditTaskViewModel, val enabled: Boolean) : () -> Unit {
    override fun invoke() {
        viewModel.setState { copy(canSave = if (enabled) true else viewModel.state.hasExperience, saveEnabled = enabled) }
    }
}
