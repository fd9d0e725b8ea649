/*
 * Callback for a CalendarMode change; a lambda can implement it.
 */
package co.quarira.mobilemanagebac.calendar.calendarview

fun interface ModeChangeListener {
    fun onChanged(calendarMode: CalendarMode)
}
