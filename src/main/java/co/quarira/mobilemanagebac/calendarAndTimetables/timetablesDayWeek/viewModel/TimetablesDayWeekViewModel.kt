package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.StateViewModel
import app.config.TimeZoneConfigurationManager
import app.network.DeviceInfoTracker
import app.ui2.DateFormats
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.util.extension.parseDate
import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

/**
 * Holds the timetables screen's mode (day or week), its month title and the week pager's range:
 * from DateFormats.referenceDate to ten years after today.
 */
class TimetablesDayWeekViewModel(
    timeZoneConfigurationManager: TimeZoneConfigurationManager,
    savedStateHandle: SavedStateHandle,
    rolesManager: UserRoleResolver,
    deviceInfoTracker: DeviceInfoTracker,
) : StateViewModel<TimetablesDayWeekUiState>(
    initialState(timeZoneConfigurationManager, savedStateHandle, rolesManager, deviceInfoTracker)
) {

    /**
     * There is nothing to load here. The whole state is built once in initialState.
     */
    override fun initialize() {}

    /** Shows the month and year of [date] as the screen's title. */
    fun updateMonthAndYear(date: LocalDate) {
        setState(getState().copy(monthAndYear = DateFormats.dateFormatterMonthYear.format(date)))
    }

    private companion object {

        fun initialState(
            timeZoneConfigurationManager: TimeZoneConfigurationManager,
            savedStateHandle: SavedStateHandle,
            rolesManager: UserRoleResolver,
            deviceInfoTracker: DeviceInfoTracker,
        ): TimetablesDayWeekUiState {
            // Today in the configured time zone, not the device's.
            val today = LocalDate.now(timeZoneConfigurationManager.getTimeZone())
            // Without a usable saved date, the screen opens on today.
            val selectedDate = savedStateHandle.get<String>("KEY_SELECTED_DATE").parseDate() ?: today
            return TimetablesDayWeekUiState(
                // A role passed in arguments wins over the user's own role.
                role = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRoleName().orEmpty(),
                selectedDate = selectedDate,
                // Tablets have room for the whole week.
                mode = if (deviceInfoTracker.isTablet()) TimetablesDayWeekUiState.ViewMode.WEEK else TimetablesDayWeekUiState.ViewMode.DAY,
                monthAndYear = DateFormats.dateFormatterMonthYear.format(selectedDate),
                weeksFromStartToToday = ChronoUnit.WEEKS.between(DateFormats.referenceDate, today).toInt(),
                weeksFromStartToEnd = ChronoUnit.WEEKS.between(DateFormats.referenceDate, today.plusYears(10)).toInt(),
            )
        }
    }
}
