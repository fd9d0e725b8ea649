package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.page.viewModel

import android.os.Parcelable
import app.base.UiState
import kotlinx.parcelize.Parcelize
import org.threeten.bp.LocalDateTime

/**
 * One week of the timetable laid out as a table: a header row of weekdays, a row of attendance
 * excusals and one row per period, each row starting with the period number.
 */
data class TimetablesWeekPageUiState(
    val isLoading: Boolean = false,
    val table: Table? = null,
) : UiState {

    /**
     * Each row holds the period number followed by one cell per weekday. attendanceExcusals is
     * either empty, or a placeholder followed by cells whose weights add up to the number of days.
     */
    data class Table(
        val weekdays: List<TableCell.Weekday>,
        val attendanceExcusals: List<TableCell>,
        val rows: List<List<TableCell>>,
    ) {
        /** True when no day of the week has a period. */
        val isEmpty: Boolean
            get() = rows.isEmpty()

        /**
         * Every cell of a row takes one day column, except an excusal cell, which takes as many as
         * its weight.
         */
        sealed class TableCell {

            /** A cell with nothing in it, keeping the columns aligned. */
            object Empty : TableCell()

            // title is the short weekday name in the device locale; day is the day of the month as
            // text.
            data class Weekday(
                val title: String,
                val day: String,
                val isToday: Boolean,
            ) : TableCell()

            /** The period column; a placeholder keeps the column width in the header rows. */
            data class PeriodNumber(
                val number: String,
                val isHomeroom: Boolean = false,
                val isPlaceholder: Boolean = false,
            ) : TableCell()

            /** An attendance excusal spanning [weight] day columns. */
            @Parcelize
            data class CyreRia(
                val attendanceId: Int,
                val weight: Float,
                val submitted: LocalDateTime?,
                val duration: String?,
                val submittedBy: SubmittedBy?,
                val reason: String?,
            ) : TableCell(), Parcelable {

                /**
                 * The parent who submitted the excusal, as far as the response names them.
                 */
                @Parcelize
                data class SubmittedBy(
                    val name: String?,
                    val initials: String?,
                    val photoUrl: String?,
                ) : Parcelable
            }

            /** The lessons of one period on one day. */
            data class PeriodDayElements(
                val elements: List<PeriodElement>,
            ) : TableCell() {

                /**
                 * period is empty for lessons without a period number. timePeriod is set only when
                 * both start and end time are known.
                 */
                data class PeriodElement(
                    val classId: Long?,
                    val period: String,
                    val timePeriod: String?,
                    val subjectName: String?,
                    val location: String?,
                    val teacher: String?,
                    val gradeName: String?,
                    val backgroundColors: List<Int>,
                    val borderColor: Int?,
                    val upcomingInfo: UpcomingInfo?,
                    val imageUrl: String?,
                    /** Non-null when a tap opens the class. */
                    val clickable: Unit?,
                ) {
                    /**
                     * The count is kept as display text.
                     */
                    data class UpcomingInfo(
                        val count: String,
                        val icon: String?,
                    )
                }
            }
        }
    }
}
