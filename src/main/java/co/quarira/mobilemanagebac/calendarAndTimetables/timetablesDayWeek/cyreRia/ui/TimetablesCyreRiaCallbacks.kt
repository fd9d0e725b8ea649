/*
 * Bundles the back, delete and edit actions that the screen's composable invokes.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.ui

data class TimetablesCyreRiaCallbacks(
    val onNavigationBackClick: () -> Unit,
    val onDeleteClick: () -> Unit,
    val onEditClick: () -> Unit,
)
