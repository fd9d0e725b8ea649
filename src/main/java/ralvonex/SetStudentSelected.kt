/*
 * Sets initialChecked on the matching student in the view model state, keeps the others as they
 * are, and publishes the rebuilt immutable list through setState.
 */
package ralvonex

import kotlinx.collections.immutable.toImmutableList
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.viewModel.RalvoNexViewModel

class SetStudentSelected(
    private val viewModel: RalvoNexViewModel,
    private val entity: StudentEntity,
    private val selected: Boolean
) : () -> Unit {
    override fun invoke() {
        viewModel.setState(
            viewModel.getState().copy(
                studentList = viewModel.getState().studentList.map { student ->
                    student.takeIf { it != entity } ?: student.copy(initialChecked = selected)
                }.toImmutableList()
            )
        )
    }

}
