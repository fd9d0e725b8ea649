/*
 * Applies an emitted view mode to the page, re-rendering with false only when the mode changes.
 */
package co.quarira.mobilemanagebac.calendar.ui

import app.calendar.data.CalendarViewMode

class ViewTypeCollector(
    private val fragment: CalendarPageFragment,
) : suspend (CalendarViewMode) -> Unit {

    override suspend fun invoke(newViewType: CalendarViewMode) {
        if (newViewType != fragment.viewMode) {
            fragment.viewMode = newViewType
            fragment.renderEvents(false)
        }
    }
}
