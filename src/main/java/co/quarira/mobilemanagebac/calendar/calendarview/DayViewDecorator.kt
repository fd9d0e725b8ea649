package co.quarira.mobilemanagebac.calendar.calendarview

/**
 * Decides which days of [MaterialCalendarView] get a decoration and applies it through a [DayViewFacade].
 */
interface DayViewDecorator {

    /** Whether [day] is decorated by this decorator. */
    fun shouldDecorate(day: CalendarDay): Boolean

    /** Sets the decoration on the facade of a day for which [shouldDecorate] returned true. */
    fun decorate(view: DayViewFacade)
}
