/*
 * Callable that, when invoked, copies the view model's current state with name set to the captured
 * string.
 */
package deadline.edit.events

import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel

class SetNameAction(
    private val viewModel: EditDeadlineViewModel,
    private val name: String
) : () -> Unit {
    override fun invoke() {
        viewModel.setState(viewModel.currentState.copy(name = name))
    }
}
