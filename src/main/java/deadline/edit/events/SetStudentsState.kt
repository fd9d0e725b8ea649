/*
 * Replaces the student list in the edit-deadline state with the given list. `copy` leaves every
 * other state field as it was.
 */
package deadline.edit.events

import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineUiState
import co.quarira.mobilemanagebac.events.editing.deadline.viewModel.EditDeadlineViewModel

class SetStudentsState(
    private val model: EditDeadlineViewModel,
    private val students: List<StudentEntity>
) : () -> Unit {
    override fun invoke() {
        // The list is swapped in whole, not merged, so passing an empty list clears `studentList`.
        model.setState(
            model.state.copy(
                studentList = students
            )
        )
    }
}
