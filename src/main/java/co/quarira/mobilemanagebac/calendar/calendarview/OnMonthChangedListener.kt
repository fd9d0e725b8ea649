package co.quarira.mobilemanagebac.calendar.calendarview

/** Called when [MaterialCalendarView] shows another page; [date] is the first day of that page. */
fun interface OnMonthChangedListener {
    /**
     * This is called for week pages too, with the week's first day.
     */
    fun onMonthChanged(widget: MaterialCalendarView, date: CalendarDay)
}
