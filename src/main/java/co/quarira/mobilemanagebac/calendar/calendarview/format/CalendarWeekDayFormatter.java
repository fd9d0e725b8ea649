package co.quarira.mobilemanagebac.calendar.calendarview.format;

import java.util.Locale;

import org.threeten.bp.DayOfWeek;
import org.threeten.bp.format.TextStyle;

/**
 * The default implementation of {@linkplain WeekDayFormatter}. It uses the narrow display name
 * of the {@linkplain DayOfWeek} in the default locale.
 */
public final class CalendarWeekDayFormatter implements WeekDayFormatter {

    /**
     * Formats the day using narrow text style (e.g. M, T).
     *
     * @param dayOfWeek the day of to be formatted
     * @return text for the calendar view's day of the week label
     */
    @Override
    public CharSequence format(DayOfWeek dayOfWeek) {
        // NARROW gives one-letter labels, so two days can share a label (e.g. T for Tuesday and
        // Thursday).
        return dayOfWeek.getDisplayName(TextStyle.NARROW, Locale.getDefault());
    }
}
