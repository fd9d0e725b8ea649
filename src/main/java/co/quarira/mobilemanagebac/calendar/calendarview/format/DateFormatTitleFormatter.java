package co.quarira.mobilemanagebac.calendar.calendarview.format;

import co.quarira.mobilemanagebac.calendar.calendarview.CalendarDay;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * Formats the title for the calendar using the syntax provided in {@linkplain DateTimeFormatter}. This default implementation
 * will generate a title in the format LLLL yyyy (e.g. August 2016). If you want to use a different format (e.g. for a different
 * language) then you can pass that to the constructor.
 */
public class DateFormatTitleFormatter implements TitleFormatter {

    private final DateTimeFormatter dateFormat;

    public DateFormatTitleFormatter() {
        // No locale is given here, so the formatter uses the JVM default locale; with "LLLL yyyy",
        // August 2016 comes out as a standalone month name and a four-digit year.
        this(DateTimeFormatter.ofPattern(TitleFormatter.DEFAULT_FORMAT));
    }

    public DateFormatTitleFormatter(final DateTimeFormatter format) {
        dateFormat = format;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        // Only the date of the day passed in is shown, so any day of a month gives the same title.
        return dateFormat.format(day.getDate());
    }
}
