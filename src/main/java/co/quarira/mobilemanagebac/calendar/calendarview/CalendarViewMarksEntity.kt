package co.quarira.mobilemanagebac.calendar.calendarview

import org.threeten.bp.LocalDateTime

/** A day to mark on the calendar, with the colour ("#RGB" or "#RRGGBB") of its mark. */
data class CalendarViewMarksEntity(
    val color: String?,
    val dateTime: LocalDateTime,
)
