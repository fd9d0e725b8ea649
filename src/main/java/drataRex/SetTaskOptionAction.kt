/*
 * Sets optionEnabled in the edit-task view model's state to the stored value via a copy of the
 * current state.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import kotlin.jvm.functions.Function0

internal class SetTaskOptionAction(val viewModel: EditTaskViewModel, val value: Boolean) : Function0<Unit> {
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                optionEnabled = value
            )
        )
    }
}
