package co.quarira.mobilemanagebac.calendar.calendarview.format;

import org.threeten.bp.DayOfWeek;

/**
 * Interface definition for a callback to be invoked to format the day of week for the calendar.
 *
 * Ex. @see {CalendarWeekDayFormatter
 */
public interface WeekDayFormatter {

    /*
   * A {@linkplain WeekDayFormatter} that uses the narrow display name of
   * the day of the week.
   */
    WeekDayFormatter DEFAULT = new CalendarWeekDayFormatter();

    /**
     * Format the {@linkplain DayOfWeek} to be displayed by the calendar.
     *
     * @param dayOfWeek The day of the week to be displayed on the calendar.
     * @return The String that should be displayed in the calendar for the given day.
     */
    CharSequence format(DayOfWeek dayOfWeek);
}
