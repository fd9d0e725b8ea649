/*
 * Marks a fixed set of dates as selectable and enabled in the calendar widget. The widget asks
 * shouldDecorate for each day and applies decorate only to matches.
 */
package co.quarira.mobilemanagebac.calendar.ui

import co.quarira.mobilemanagebac.calendar.calendarview.CalendarDay
import co.quarira.mobilemanagebac.calendar.calendarview.DayViewDecorator
import co.quarira.mobilemanagebac.calendar.calendarview.DayViewFacade
import org.threeten.bp.LocalDate

class DayDecorator constructor(days: ArrayList<LocalDate>) : DayViewDecorator {

    /**
     * This keeps the caller's list itself, so later changes to that ArrayList change which days
     * match.
     */
    private val days: List<LocalDate> = days

    override fun decorate(view: DayViewFacade) {
        view.isSelectable = true
        view.isEnabled = true
    }

    override fun shouldDecorate(day: CalendarDay): Boolean {
        val date = day.date
        // This matches by LocalDate equality with a linear scan, so duplicates make no difference.
        return this.days.contains(date)
    }
}
