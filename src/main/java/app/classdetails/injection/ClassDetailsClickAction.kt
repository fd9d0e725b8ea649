/*
 * A no-argument action that, each time it runs, reads classTeachers from the captured entity and
 * hands that value to the callbacks' onTeacherClick.
 */
package app.classdetails.injection

import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsEntity
import co.quarira.mobilemanagebac.overview.parent.classDetails.ui.ClassDetailsCallBacks

class ClassDetailsClickAction(
    private val callbacks: ClassDetailsCallBacks,
    private val entity: ClassDetailsEntity
) : Function0<Unit> {

    override fun invoke() {
        callbacks.onTeacherClick(entity.classTeachers)
    }
}
