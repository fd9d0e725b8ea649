/*
 * Applies event-load results to a calendar page. A status with ordinal 0 and non-null data
 * replaces the fragment's events with the sorted list and re-renders with true. Ordinal 2 shows
 * the result's message, and other statuses are ignored.
 */
package co.quarira.mobilemanagebac.calendar.ui

import calendar.CalendarEventPageComparator
import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult
import extensions.showMessage

class EventsResultCollector(
    private val fragment: CalendarPageFragment,
) : suspend (GeneralResult<List<CalendarEventPageEntity>>) -> Unit {

    override suspend fun invoke(result: GeneralResult<List<CalendarEventPageEntity>>) {
        when (result.status.ordinal) {
            0 -> {
                val list = result.data
                if (list != null) {
                    val events = fragment.eventList
                    // Clearing first means repeated results never pile up duplicates.
                    events.clear()
                    events.addAll(list.sortedWith(CalendarEventPageComparator()))
                    fragment.renderEvents(true)
                }
            }
            2 -> fragment.showMessage(result.message)
        }
    }
}
