/*
 * Keys a student by its id, using another call's result when the id is null.
 */
package app.classselection

import co.quarira.mobilemanagebac.events.editing.data.studentDiffrentiation.StudentEntity

object StudentIdSelector : Function2<Int, StudentEntity, Int?> {
    override fun invoke(index: Int, item: StudentEntity): Int = item.id ?: e30.c_2.b.a()
}
