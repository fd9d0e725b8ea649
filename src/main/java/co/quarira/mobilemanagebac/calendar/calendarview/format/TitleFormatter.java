package co.quarira.mobilemanagebac.calendar.calendarview.format;

import co.quarira.mobilemanagebac.calendar.calendarview.CalendarDay;

/**
 * Interface definition for a callback to be invoked to format the title of the calendar page.
 */
public interface TitleFormatter {

    /**
     * The default format used to format the title of the calendar page.
     */
    String DEFAULT_FORMAT = "LLLL yyyy";

    /**
     * A TitleFormatter that uses @see {DateFormatTitleFormatter} to format the title month of the calendar.
     */
    TitleFormatter DEFAULT = new DateFormatTitleFormatter();

    /**
     * Format the {@linkplain CalendarDay} to be displayed by the calendar.
     *
     * @param day the day of the current calendar page.
     * @return The text that should be displayed as the title for the provided page of the calendar.
     */
    CharSequence format(CalendarDay day);
}
