/*
 * Renders the student selection list from a composable lambda object, passing the students,
 * whether the list reacts to clicks, and onClick as openStudentSpinner.
 */
package app.deadline.compose

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import kotlinx.collections.immutable.toImmutableList

class StudentSelectionContent(private val students: List<StudentEntity>, private val enabled: Boolean, private val onClick: () -> Unit): @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // The list is converted with toImmutableList, which gives Compose an immutable argument.
        app.deadline.compose.RalvoNex.StudentSelectionList(selectedStudentsForDifferentiation = students.toImmutableList(), isClickable = enabled, openStudentSpinner = onClick)
    }
}
