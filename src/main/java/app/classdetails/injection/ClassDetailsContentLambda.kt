/*
 * Binds one ClassDetailsEntity and, when invoked with a Composer and an Int, renders TeacherList
 * from that entity's classTeachers.
 */
package app.classdetails.injection

import androidx.compose.runtime.Composer
import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsEntity

class ClassDetailsContentLambda(private val entity: ClassDetailsEntity) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        TeacherList(entity.classTeachers)
    }
}
