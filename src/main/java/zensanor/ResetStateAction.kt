/*
 * Replaces the view model state with a copy that sets filterState to true and keeps the other
 * fields.
 */
package zensanor

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.viewModel.TasksRosterViewModel

class ResetStateAction(private val model: TasksRosterViewModel) : () -> Unit {
    override fun invoke() {
        model.state = model.state.copy(
            filterState = true
        )
    }
}
