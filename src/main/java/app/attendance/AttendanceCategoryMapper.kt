/*
 * Turns one AttendanceResponse into an AttendanceCategory for display: a selected summary with a
 * text ratio and cumulative segment fractions, plus one section per chart item. Strings and
 * fallback colors come from the injected ResourceHelper, and segment order comes from
 * PresentOrderComparator.
 */
package app.attendance

import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import app.config.LocaleHelper
import app.ui2.ResourceHelper
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.data.AttendanceResponse
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.AttendanceCategory

class AttendanceCategoryMapper(internal val resourceManager: ResourceHelper) {

    fun toAttendanceCategory(attendanceResponse: AttendanceResponse): AttendanceCategory? {
        // A missing or zero total yields null, which also keeps every later division by total from
        // dividing by zero.
        val total = attendanceResponse.total?.takeIf { it != 0 }
            ?: return null

        val chartData = attendanceResponse.chartData ?: emptyList()
        // The first item flagged selected drives the summary. With none, the count falls back to 0
        // and the title and color fall back to defaults.
        val selectedItem = chartData.find { it?.selected == true }
        val selectedY = selectedItem?.y ?: 0

        val isZh = LocaleHelper.getSavedLanguage() == "zh"

        // For the saved "zh" language the two numbers go to the format in swapped order, total
        // first.
        val slashText = if (isZh) {
            resourceManager.getFormattedString(R.string.s_slash_s, total, selectedY)
        } else {
            resourceManager.getFormattedString(R.string.s_slash_s, selectedY, total)
        }

        // Each segment holds the running share of the total, selected items first
        var accumulatedY = 0f
        // Example: item A with y=3 and selected item B with y=7, total 10, sort to B then A and
        // give values 0.7 then 1.0. A null item adds 0.
        val absentItem = chartData
            .sortedWith(PresentOrderComparator())
            .map {
                val y = it?.y ?: 0
                accumulatedY += y.toFloat() / total
                AttendanceCategory.SelectedAttendanceData.ChartData(
                    value = accumulatedY,
                    color = it?.color.parseColor()
                )
            }

        val selectedData = AttendanceCategory.SelectedAttendanceData(
            title = selectedItem?.name ?: resourceManager.getString(R.string.present),
            valueText = slashText,
            color = selectedItem?.color?.let { it.parseColor() }
                ?: resourceManager.resolveColor(R.color.green_600),
            otherSectionsValues = absentItem
        )

        // Sections keep the response's order and each holds its item's own share rather than the
        // running sum; for example, 3 of 10 gives 0.3.
        val attendanceList = chartData.map {
            val itemY = it?.y ?: 0

            val text = if (LocaleHelper.getSavedLanguage() == "zh") {
                resourceManager.getFormattedString(R.string.s_of_s, total, itemY)
            } else {
                resourceManager.getFormattedString(R.string.s_of_s, itemY, total)
            }

            AttendanceCategory.AttendanceData(
                title = it?.name ?: "",
                value = itemY.toFloat() / total,
                valueText = text,
                color = it?.color.parseColor()
            )
        }

        return AttendanceCategory(
            selected = selectedData,
            sections = attendanceList
        )
    }

}
