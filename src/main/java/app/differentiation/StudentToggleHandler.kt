/*
 * Binds one student to the shared state callback, so a checkbox change reports that student
 * together with its new checked value.
 */
package app.differentiation

import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity

class StudentToggleHandler(
    private val onStateChange: (StudentEntity, Boolean) -> Unit,
    private val student: StudentEntity
) : (Boolean) -> Unit {
    override fun invoke(isChecked: Boolean) = onStateChange(student, isChecked)
}
