package co.quarira.mobilemanagebac.calendar.calendarview.format;

import co.quarira.mobilemanagebac.calendar.calendarview.CalendarDay;

/**
 * Interface definition for a callback to be invoked to format the day of the month for the calendar.
 *
 * Ex. @see {DateFormatDayFormatter
 */
public interface DayFormatter {

    /**
     * The default format used for days in the calendar.
     */
    String DEFAULT_FORMAT = "d";

    /**
     * A {@linkplain DayFormatter} that uses @see {DateFormatDayFormatter} to format days.
     */
    DayFormatter DEFAULT = new DateFormatDayFormatter();

    /**
     * Format the {@linkplain CalendarDay} to be displayed in the calendar.
     *
     * @param day The current day on the calendar.
     * @return The String that should be displayed in the calendar for the given day.
     */
    String format(CalendarDay day);
}
