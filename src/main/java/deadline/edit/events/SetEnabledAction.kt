/*
 * Callable that, when invoked, copies the view model's current state with enabled set to the
 * captured flag.
 */
package deadline.edit.events

import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel

class SetEnabledAction(
    private val viewModel: EditDeadlineViewModel,
    private val enabled: Boolean
) : () -> Unit {
    override fun invoke() {
        viewModel.setState(viewModel.currentState.copy(enabled = enabled))
    }
}
