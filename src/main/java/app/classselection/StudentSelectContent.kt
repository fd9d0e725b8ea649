/*
 * Renders one student as a PortfolioRosterScreen.StudentRow. Tapping the row passes that same
 * student to the callbacks' onStudentClick.
 */
package app.classselection

import androidx.compose.runtime.Composable
import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.portfolio.roster.ui.PortfolioRosterCallBacks

class StudentSelectContent (
    private val student: StudentEntity,
    private val callbacks: PortfolioRosterCallBacks
) {
    @Composable
    fun Content() {
        PortfolioRosterScreen.StudentRow(
            student = student,
            onClick = { callbacks.onStudentClick(student) }
        )
    }

}
