/*
 * Fetches the menu for the current role and union, stores it and reloads the page.
 */
package calendar.tasks

import co.quarira.mobilemanagebac.calendarAndTimetables.viewModel.CalendarAndTimetablesViewModel

suspend fun CalendarAndTimetablesViewModel.loadMenu() {
    // No request is made when formattedUnion is empty.
    if (formattedUnion.isEmpty()) return
    menuRepository.getMenu(
        role,
        formattedUnion,
        unionId
    ).doOnSuccess { menu ->
        menuEntities = menu
        reloadCurrentPage()
    }
}
