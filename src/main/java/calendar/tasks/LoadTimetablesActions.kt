/*
 * Loads timetable action items for parents and students only, after clearing earlier ones and
 * redrawing.
 */
package calendar.tasks

import app.ui2.DateFormats
import app.ui2.UserRole
import app.ui2.UserRoleResolver
import co.quarira.mobilemanagebac.calendarAndTimetables.viewModel.CalendarAndTimetablesViewModel

suspend fun CalendarAndTimetablesViewModel.loadTimetablesActions() {
    // Clearing first means other roles, or a request that does not succeed, leave no stale
    // timetable actions shown.
    _timetableActions = emptyList()
    reloadCurrentPage()

    // Timetable actions are only loaded for parents and students
    when (UserRoleResolver.parseRole(role)) {
        UserRole.PARENT, UserRole.STUDENT -> {
            val role = "${role}_timetable"
            // start_date is initialDate formatted with the server date format, and the view id
            // becomes e.g. "parent_timetable".
            val params = mapOf("group_id" to unionId.orEmpty(), "start_date" to DateFormats.serverDateFormatter.format(initialDate))
            nativeComponentsRepository.getActionItemsByViewIdWithParams(role, params)
                .doOnSuccess {
                    _timetableActions = (it.actions?.toList() ?: emptyList())
                    reloadCurrentPage()
                }
        }
        else -> {}
    }
}
