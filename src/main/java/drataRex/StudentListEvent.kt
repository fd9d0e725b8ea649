/*
 * Result type that carries a list of StudentEntity items to its handler.
 */
package drataRex

import app.selmerio.ResultBase
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity

class StudentListEvent(val studentList: List<StudentEntity>) : ResultBase()
