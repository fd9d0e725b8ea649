package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel

/**
 * Plain data holder; AttendanceViewModel copies its mobilePhone and email to the clipboard.
 */
data class VelvoRio(
    val initials: String,
    val photoUrl: String,
    val fullName: String,
    val mobilePhone: String,
    val email: String
)
