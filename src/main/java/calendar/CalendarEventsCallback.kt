/*
 * Receives each calendar event load as a list wrapped in a GeneralResult.
 */
package calendar

import co.quarira.mobilemanagebac.calendar.domain.CalendarEventEntity
import co.quarira.mobilemanagebac.domain.common.GeneralResult

interface CalendarEventsCallback {
    fun onEventsLoaded(result: GeneralResult<List<CalendarEventEntity>>)
}
