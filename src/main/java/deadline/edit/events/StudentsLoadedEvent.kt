/*
 * UI event carrying a list of student entities to its handler.
 */
package deadline.edit.events

import app.base.UiEvent
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity

class StudentsLoadedEvent(
    val studentList: List<StudentEntity>
) : UiEvent
