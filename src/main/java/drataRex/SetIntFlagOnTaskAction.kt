/*
 * Writes the Boolean flag into notifyVisibility through a single state copy; every other field
 * keeps its value.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel

class SetIntFlagOnTaskAction(
    private val viewModel: EditTaskViewModel,
    private val flag: Boolean
): Function0<Unit> {
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(notifyVisibility = flag)
        )
    }
}
