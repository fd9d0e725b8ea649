package co.quarira.mobilemanagebac.calendar.calendarview.format;

import co.quarira.mobilemanagebac.calendar.calendarview.CalendarDay;

import java.util.Locale;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * Formats every day by returning a String that contains the day of the month as
 * conveyed by the {@linkplain CalendarDay} parameter. By default, the format is "d", but
 * this can be adjusted by passing a different {@linkplain DateTimeFormatter} into the constructor.
 */
public class DateFormatDayFormatter implements DayFormatter {

    private final DateTimeFormatter dateFormat;

    /**
     * Initialize a DateFormatDayFormatter that uses the default format.
     */
    public DateFormatDayFormatter() {
        // With the default pattern "d" the day of the month has no padding, e.g. 5 rather than 05.
        this(DateTimeFormatter.ofPattern(DayFormatter.DEFAULT_FORMAT, Locale.getDefault()));
    }

    /**
     * Initialize a DateFormatDayFormatter that uses the given format.
     *
     * @param format the DateTimeFormatter to format the day of the month.
     */
    public DateFormatDayFormatter(DateTimeFormatter format) {
        dateFormat = format;
    }

    @Override
    public String format(CalendarDay day) {
        // The output depends only on the date part of the day, and any pattern from the
        // constructor is used unchanged.
        return dateFormat.format(day.getDate());
    }
}
