package co.quarira.mobilemanagebac.calendar.domain

import co.quarira.mobilemanagebac.domain.common.GeneralResult

/**
 * Callback that receives calendar event results wrapped in GeneralResult; it is registered with
 * CalendarRepository.subscribe.
 */
interface CalendarEventObserver {
    fun update(eventList: GeneralResult<out List<CalendarEventEntity>>)
}
