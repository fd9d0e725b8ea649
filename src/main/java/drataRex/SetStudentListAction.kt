/*
 * Replaces studentList in the edit-task view model's state with the given students through a copy
 * of the current state; other fields stay unchanged.
 */
package drataRex

import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.events.editing.task.viewModel.EditTaskViewModel
import kotlin.jvm.functions.Function0

internal class SetStudentListAction(val viewModel: EditTaskViewModel, val students: List<StudentEntity>): Function0<Unit> {
    override fun invoke() {
        viewModel.setState(
            viewModel.state.copy(
                studentList = students
            )
        )
    }
}
