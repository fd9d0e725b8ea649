package co.quarira.mobilemanagebac.calendar.calendarview

/** Called when the user taps a selectable day of [MaterialCalendarView]. */
fun interface OnDateSelectedListener {
    /**
     * Taps in the view always pass true for selected.
     */
    fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean)
}
