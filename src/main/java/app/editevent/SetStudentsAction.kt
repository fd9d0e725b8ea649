/*
 * When invoked, replaces the state's student list with the given list as a whole, without merging
 * entries; other fields stay unchanged.
 */
package app.editevent

import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.events.editing.event.viewModel.EditEventViewModel

internal class SetStudentsAction(val receiver: EditEventViewModel, val list: List<StudentEntity>) : Function0<Unit> {
    override fun invoke() {
        receiver.state = receiver.state.copy(studentList = list)
    }
}
