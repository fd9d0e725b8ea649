/*
 * Callable that, when invoked, stores the captured startDate string in the chosenCategory field of
 * a copy of the current state.
 */
package deadline.edit.events

import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel

class SetStartDateAction(
    private val viewModel: EditDeadlineViewModel,
    private val startDate: String
) : () -> Unit {
    override fun invoke() {
        viewModel.setState(viewModel.currentState.copy(chosenCategory = startDate))
    }
}
