/*
 * Turns an attendance response into the attendance chart model stored in the parent overview
 * state. When the total is missing or zero, the model is null. Otherwise the slice with status
 * code 1 becomes the highlighted "present" figure. The same chart entries are used twice: once,
 * after sorting, as cumulative ring fractions, and once, in response order, as per-category rows.
 */
package overview.parent.ui

import app.attendance.PresentOrderComparatorAlt
import co.quarira.mobilemanagebac.R
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.data.AttendanceResponse
import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.attendance.viewModel.AttendanceCategory
import co.quarira.mobilemanagebac.overview.parent.viewModel.OverviewParentViewModel
import co.quarira.mobilemanagebac.calendar.calendarview.parseColor
import app.config.LocaleHelper

internal fun OverviewParentViewModel.getClassAttendanceLambda(attendanceResponse: AttendanceResponse) {
    val resourceManager = settings.resourceManager
    val total = attendanceResponse.total
    // A null or zero total skips the branch, which also keeps the divisions below from dividing by
    // zero.
    val immutableList = when {
        total != null && total != 0 -> {
            val chartData = attendanceResponse.chartData.orEmpty()
            // Only the first entry with status code 1 is used. If there is none, the count is 0
            // and the title and colour fall back to the present string and green.
            val presentData = chartData.firstOrNull { it?.statusCode == 1 }
            val presentValue = presentData?.y ?: 0
            // 中文环境下两个参数的顺序相反
            val presentString = when (LocaleHelper.getSavedLanguage()) {
                "zh" -> resourceManager.getFormattedString(
                    R.string.s_slash_s,
                    total,
                    presentValue
                )

                else -> resourceManager.getFormattedString(
                    R.string.s_slash_s,
                    presentValue,
                    total
                )
            }

            // 累计百分比
            var perc = 0f
            // Each value is the running total of the fractions so far, not the item's own share.
            // For example, with a total of 20 and sorted y values 15, 3 and 2, the values are
            // 0.75, 0.9 and 1.0. A null y adds 0.
            val selectedAttendanceItem = chartData
                .sortedWith(PresentOrderComparatorAlt())
                .map {
                    AttendanceCategory.SelectedAttendanceData.ChartData(
                        value = run {
                            val percentage = (it?.y ?: 0) / total.toFloat()
                            perc += percentage
                            perc
                        },
                        color = it?.color.parseColor()
                    )
                }
            val selectedData = AttendanceCategory.SelectedAttendanceData(
                title = presentData?.name ?: resourceManager.getString(R.string.present),
                valueText = presentString,
                color = presentData?.color
                    ?.let { it.parseColor() }
                    ?: resourceManager.resolveColor(R.color.green_600),
                otherSectionsValues = selectedAttendanceItem
            )

            // These rows keep the response's order, and each value is that item's own fraction of
            // the total. A null item gives an empty title and counts as 0.
            AttendanceCategory(
                selected = selectedData,
                sections = chartData.map {
                    val numValue = it?.y ?: 0
                    AttendanceCategory.AttendanceData(
                        title = it?.name.orEmpty(),
                        value = numValue / total.toFloat(),
                        valueText = when (LocaleHelper.getSavedLanguage()) {
                            "zh" -> resourceManager.getFormattedString(
                                R.string.s_of_s,
                                total,
                                numValue
                            )

                            else -> resourceManager.getFormattedString(
                                R.string.s_of_s,
                                numValue,
                                total
                            )
                        },
                        color = it?.color.parseColor()
                    )
                }
            )
        }

        else -> null
    }

    // This runs in every case, so a zero total clears any earlier chart.
    setState(state.copy(attendanceCategory = immutableList))
}
