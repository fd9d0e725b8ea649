package co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.week.viewModel

import androidx.lifecycle.SavedStateHandle
import app.base.StateViewModel
import app.ui2.UserRoleResolver

/**
 * Holds the week pager's position for the timetable week view; the weeks themselves are loaded
 * by each page's TimetablesWeekPageViewModel.
 */
class TimetablesWeekViewModel(
    savedStateHandle: SavedStateHandle,
    rolesManager: UserRoleResolver,
) : StateViewModel<TimetablesWeekUiState>(
    TimetablesWeekUiState(
        // A role passed in arguments wins over the user's own role.
        role = savedStateHandle.get<String>("KEY_ROLE") ?: rolesManager.getRoleName().orEmpty(),
    )
) {

    /**
     * Nothing to load here. The role comes from the arguments, and the pager fields keep their -1
     * defaults.
     */
    override fun initialize() {}
}
