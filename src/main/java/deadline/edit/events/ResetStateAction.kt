/*
 * Callable that, when invoked, replaces the view model's state with a copy whose chosenCategory is
 * null, leaving every other field unchanged.
 */
package deadline.edit.events

import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel

class ResetStateAction(private val viewModel: EditDeadlineViewModel) : () -> Unit {
    override fun invoke() {
        // Clears the start date.
        viewModel.setState(viewModel.currentState.copy(chosenCategory = null))
    }
}
