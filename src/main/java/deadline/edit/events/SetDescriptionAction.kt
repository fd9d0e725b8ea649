/*
 * Callable that, when invoked, writes the captured description string into the notesRte field of a
 * copy of the view model's current state.
 */
package deadline.edit.events

import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel

class SetDescriptionAction(
    private val viewModel: EditDeadlineViewModel,
    private val description: String
) : () -> Unit {
    override fun invoke() {
        viewModel.setState(viewModel.currentState.copy(notesRte = description))
    }
}
