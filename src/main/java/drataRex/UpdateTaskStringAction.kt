/*
 * Writes the stored string into the title of the edit-task view model's state, copying every other
 * field unchanged.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import kotlin.jvm.functions.Function0

internal class UpdateTaskStringAction(val viewModel: EditTaskViewModel, val value:String) : Function0<Unit> {
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                title = value
            )
        )
    }
}
