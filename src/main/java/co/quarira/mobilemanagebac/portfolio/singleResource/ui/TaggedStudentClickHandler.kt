/*
 * Opens a tagged student's view under the same rule as the author click: the viewer is a teacher
 * and the role is exactly "Student", or else the click is ignored. It sets selectedStudent and
 * dismisses the tagged list before showStudent.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

internal class TaggedStudentClickHandler(private val viewModel: SinglePortfolioResourceViewModel) : (StudentEntity) -> Unit {
    override fun invoke(entity: StudentEntity) {
        if (viewModel.userRole.isTeacher && entity.role() == "Student") {
            viewModel.selectedStudent = entity
            viewModel.dismissTaggedStudents()
            viewModel.showStudent(entity)
        }
    }
}
