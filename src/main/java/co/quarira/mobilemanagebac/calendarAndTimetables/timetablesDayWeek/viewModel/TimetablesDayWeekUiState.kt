package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.viewModel

import androidx.annotation.DrawableRes
import app.base.UiState
import co.quarira.mobilemanagebac.R
import org.threeten.bp.LocalDate

/**
 * The timetables screen around its day or week child: the mode shown, the month title and the
 * week positions the week pager needs, counted in weeks from DateFormats.referenceDate.
 */
data class TimetablesDayWeekUiState(
    val role: String,
    val selectedDate: LocalDate,
    val mode: ViewMode = ViewMode.DAY,
    val monthAndYear: String = "",
    /** Set to jump the child back to today; the child clears it once done. */
    val showToday: Boolean = false,
    /** Set when the child must be rebuilt, e.g. after the calendar changed. */
    val needToInvalidateTimetables: Boolean = false,
    val weeksFromStartToToday: Int = -1,
    val weeksFromStartToEnd: Int = -1,
) : UiState {

    /** Day or week view, with the icon of the mode toggle. */
    enum class ViewMode(@DrawableRes val iconRes: Int) {
        /**
         * DAY is the state's default. The view model switches to WEEK on tablets.
         */
        DAY(R.drawable.ic_calendar_box),
        WEEK(R.drawable.ic_list),
    }
}
