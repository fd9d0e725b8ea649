/*
 * Groups the click and dismiss handlers for the tagged-students view so they pass as one value.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.taggedStudents

import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity

data class TaggedStudentsCallBacks(
    val onClassClick: () -> Unit,
    val onAuthorClick: (StudentEntity?) -> Unit,
    val onStudentClick: (StudentEntity) -> Unit,
    val onDismiss: () -> Unit,
)
