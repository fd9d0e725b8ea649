package co.quarira.mobilemanagebac.calendar.calendarview

/** Called when [MaterialCalendarView] shows another week page: its seven [days], starting with [date]. */
fun interface OnWeekChangedListener {
    /**
     * This is called only in week mode, right after the month listener for the same page.
     */
    fun onWeekChanged(days: List<CalendarDay>, date: CalendarDay)
}
