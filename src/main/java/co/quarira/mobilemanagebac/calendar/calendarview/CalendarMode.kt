package co.quarira.mobilemanagebac.calendar.calendarview

/** Whether [MaterialCalendarView] pages through whole months or single weeks. */
enum class CalendarMode {
    /**
     * Each page is a six-week grid holding one month.
     */
    MONTHS,
    WEEKS,
}
