/*
 * Holds display data for one attendance category: a selected entry with values for the other
 * sections, plus a list of sections, each with title, text and color.
 */
package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel

data class AttendanceCategory(
    val selected: SelectedAttendanceData,
    val sections: List<AttendanceData>,
) {
    data class SelectedAttendanceData(
        val title: String,
        val valueText: String,
        val color: Int,
        val otherSectionsValues: List<ChartData>
    ) {
        /**
         * Pairs a numeric value with a color; no range is enforced on the value.
         */
        data class ChartData(
           val value: Float, val color: Int
        )
    }

    data class AttendanceData(
        val title: String,
        val value: Float,
        val valueText: String,
        val color: Int
    )
}
