/*
 * Holds an event's title and integer id as a plain value.
 */
package co.quarira.mobilemanagebac.calendar_event.ui

data class CalendarEventView(
    val title: String,
    val id: Int,
)
