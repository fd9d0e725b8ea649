/*
 * Groups the class attendance screen's three click handlers with the nested shared attendance
 * callbacks.
 */
package co.quarira.mobilemanagebac.attendance.classAttendance.ui

import co.quarira.mobilemanagebac.attendance.attendanceComponent.ui.AttendanceCallBacks

data class ClassAttendanceCallBacks(
    val onMoreClick: () -> Unit,
    val onBackClick: () -> Unit,
    val onClassMenu: () -> Unit,
    val attendanceCallBacks: AttendanceCallBacks
)
