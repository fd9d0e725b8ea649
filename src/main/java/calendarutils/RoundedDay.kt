package calendarutils

import co.quarira.mobilemanagebac.calendar.calendarview.CalendarDay
import org.threeten.bp.LocalDate

/** The calendar widget's day for this date, so the calendar compares whole days. */
fun LocalDate.roundedDay(): CalendarDay = CalendarDay.from(this)
