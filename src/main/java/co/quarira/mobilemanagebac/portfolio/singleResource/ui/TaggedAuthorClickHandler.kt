/*
 * Opens a tagged author's student view. Only when a teacher clicks an entity whose role is exactly
 * "Student" does it store the entity as selectedStudent, close the tagged list and show that
 * student; other clicks do nothing.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

internal class TaggedAuthorClickHandler(private val viewModel: SinglePortfolioResourceViewModel) : (StudentEntity) -> Unit {
    override fun invoke(entity: StudentEntity) {
        if (viewModel.userRole.isTeacher && entity.role() == "Student") {
            viewModel.selectedStudent = entity
            viewModel.dismissTaggedStudents()
            viewModel.showStudent(entity)
        }
    }
}
