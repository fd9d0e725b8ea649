/*
 * Replaces the task title in state with the given text.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class SetTitle(val viewModel: EditTaskViewModel, val text: String) : () -> Unit {
    override fun invoke() = viewModel.setState { copy(title = text) }
}
