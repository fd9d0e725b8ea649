/*
 * Bundles the three click handlers the class details screen passes to its UI.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.classDetails.ui

data class ClassDetailsCallbacks(
    val onNavigationBackClick: () -> Unit,
    val onTeachersClick: () -> Unit,
    val onGoToClassClick: () -> Unit
)
