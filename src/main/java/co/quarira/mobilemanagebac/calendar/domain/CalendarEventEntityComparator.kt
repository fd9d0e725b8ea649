/*
 * Orders calendar page events for display: all-day events first, then by earlier start time, then
 * by name, and finally by id.
 */
package co.quarira.mobilemanagebac.calendar.domain

import co.quarira.mobilemanagebac.calendar.data.CalendarEventPageEntity
import java.util.Comparator
import org.threeten.bp.LocalDate

class CalendarEventEntityComparator(private val currentDay: LocalDate) : Comparator<CalendarEventPageEntity> {
    override fun compare(event1: CalendarEventPageEntity, event2: CalendarEventPageEntity): Int {
        var comparisonValue: Int

        //order by "allDay"
        comparisonValue = event2.isEventAllDay.compareTo(event1.isEventAllDay)
        // The operands are swapped so that true sorts before false: if event1 is all-day and
        // event2 is not, false.compareTo(true) gives -1 and event1 comes first.
        if (comparisonValue != 0) return comparisonValue

        //order by "startAt"
        if (event1.startAt != null && event2.startAt != null) {
            // Start times are compared only when both are set; if either is null, this step is
            // skipped and names decide.
            comparisonValue =
                event1.startAt!!.compareTo(event2.startAt)
            if (comparisonValue != 0) return comparisonValue
        }

        //order by "name"
        comparisonValue = event1.name.compareTo(event2.name)
        // Id breaks ties between events that share a name.
        if (comparisonValue != 0) return comparisonValue

        //order by "id"
        return event1.id.compareTo(event2.id)
    }
}
