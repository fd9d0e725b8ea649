/*
 * Maps a ClassDetailsTeacher to the string form of its name.
 */
package app.classdetails.injection

import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsTeacher

val teacherNameMapper: (ClassDetailsTeacher) -> String = {
    it.name.toString()
}
