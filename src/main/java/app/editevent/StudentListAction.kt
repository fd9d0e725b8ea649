package app.editevent

import app.base.UiEvent
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity

/**
 * Carries loaded students to the screen as an event.
 */
class StudentListAction(val studentList: List<StudentEntity>) : UiEvent
