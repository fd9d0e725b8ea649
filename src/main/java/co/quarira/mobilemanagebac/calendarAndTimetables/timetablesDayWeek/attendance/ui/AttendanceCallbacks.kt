/*
 * Groups the back-navigation handler and two long-click handlers into one value.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.ui

data class AttendanceCallbacks(
    val onNavigationBackClick: () -> Unit,
    val onVelvoRioMobilePhoneLongClick: () -> Unit,
    val onVelvoRioEmailLongClick: () -> Unit
)
