/*
 * Orders calendar page events: all-day events come first, then earlier start time when both events
 * have one, then name, then id as the last tie-breaker.
 */
package calendar

import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity

class CalendarEventPageComparator : Comparator<CalendarEventPageEntity> {
    override fun compare(event1: CalendarEventPageEntity, event2: CalendarEventPageEntity): Int {
        // The arguments are swapped so that true sorts before false.
        var result = event2.isEventAllDay.compareTo(event1.isEventAllDay)
        if (result != 0) {
            return result
        }

        val startTime1 = event1.startAt
        val startTime2 = event2.startAt
        // If either start time is null the time step is skipped, so the pair falls through to name
        // order.
        if (startTime1 != null && startTime2 != null) {
            result = startTime1.compareTo(startTime2)
            if (result != 0) {
                return result
            }
        }

        result = event1.name.compareTo(event2.name)
        if (result != 0) {
            return result
        }

        result = event1.id.compareTo(event2.id)
        return result
    }
}
