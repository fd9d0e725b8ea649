/*
 * Bundles the two user actions the class details screen passes up to its host.
 */
package co.quarira.mobilemanagebac.overview.parent.classDetails.ui

import co.quarira.mobilemanagebac.overview.parent.classDetails.data.ClassDetailsTeacher

data class ClassDetailsCallBacks(
    val onBackPress: () -> Unit,
    val onTeacherClick: (List<ClassDetailsTeacher>) -> Unit
)
