/*
 * Extension that replaces the student list in the edit-event UI state.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventUiState
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel

suspend fun EditEventViewModel.handleStudentListLoaded(students: List<StudentEntity>) {
        val state = state as EditEventUiState
        // Unlike the category handler, this stores an empty list too, which clears any previous
        // students.
        this.state = state.copy(studentList = students)
}
