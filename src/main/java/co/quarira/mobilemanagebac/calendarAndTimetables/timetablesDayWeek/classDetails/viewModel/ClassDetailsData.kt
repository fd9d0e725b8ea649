/*
 * Holds the class details screen's content as display-ready strings, which the view model builds
 * from the fetched class with missing names and counts as empty strings and each teacher reduced
 * to initials and an optional photo.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.viewModel

import kotlinx.collections.immutable.ImmutableList

data class ClassDetailsData(
    val coverUrl: String,
    val iconName: String,
    val name: String,
    val coreSubjectGroupNameAndCoreSubjectName: String,
    val teachersData: ImmutableList<TeachersData>,
    val grade: String,
    val subject: String,
    val period: String,
    val time: String,
    val location: String,
    val studentCount: String,
    val unitCount: String,
    val taskCount: String,

    ) {

    data class TeachersData(
        val initials: String,
        val photoUrl: String?
    )
}
