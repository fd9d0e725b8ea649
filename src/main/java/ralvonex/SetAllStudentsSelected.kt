/*
 * Sets initialChecked on every student in the RalvoNex view model state to one value. It then
 * publishes the rebuilt list as an immutable list through a single setState call.
 */
package ralvonex

import kotlinx.collections.immutable.toImmutableList
import co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.viewModel.RalvoNexViewModel

class SetAllStudentsSelected(
    private val viewModel: RalvoNexViewModel,
    private val selected: Boolean
) : () -> Unit {
    override fun invoke() {
        viewModel.setState(
            viewModel.getState().copy(
                studentList = viewModel.getState().studentList.map { student ->
                    student.copy(initialChecked = selected)
                }.toImmutableList()
            )
        )
    }

}
