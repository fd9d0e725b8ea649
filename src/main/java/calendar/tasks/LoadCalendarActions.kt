/*
 * Fills the calendar actions from the cached entry first, then again from the network, so the page
 * is redrawn with each result.
 */
package calendar.tasks

import co.quarira.mobilemanagebac.calendarAndTimetables.viewModel.CalendarAndTimetablesViewModel

suspend fun CalendarAndTimetablesViewModel.loadCalendarActions() {
    // Falls back to the role property plus a suffix, e.g. "student_calendar", when formattedId is
    // empty.
    val role = formattedId.ifEmpty { "${role}_calendar" }
    val params = mapOf("group_id" to unionId.orEmpty())

    // Load from cache
    nativeComponentsRepository.actionItemsCache[role + params]?.let {
        _calendarActions = (it.actions?.toList() ?: emptyList())

        _hasFilters = true
        _filtersApplied = calendarRepo.hasActiveFilters()

        reloadCurrentPage()
    }

    // Load from network
    nativeComponentsRepository.getActionItemsByViewIdWithParams(role, params).doOnSuccess {
        _calendarActions = (it.actions?.toList() ?: emptyList())
        _hasFilters = true
        _filtersApplied = calendarRepo.hasActiveFilters()
        reloadCurrentPage()
    }
}
