/*
 * Callable that, when invoked, copies the view model's current state with submitted set to the
 * captured flag.
 */
package deadline.edit.events

import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel

class SetSubmittedAction(
    private val viewModel: EditDeadlineViewModel,
    private val submitted: Boolean
) : () -> Unit {
    override fun invoke() {
        viewModel.setState(viewModel.currentState.copy(submitted = submitted))
    }
}
