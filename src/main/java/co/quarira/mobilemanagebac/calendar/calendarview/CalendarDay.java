package co.quarira.mobilemanagebac.calendar.calendarview;

import androidx.annotation.NonNull;

import java.util.Locale;

import org.threeten.bp.LocalDate;
import org.threeten.bp.temporal.WeekFields;

/** One day of the calendar widget, wrapping a threetenbp {@link LocalDate}. */
public final class CalendarDay {

    /** The date this day stands for. */
    @NonNull public final LocalDate date;

    /**
     * Instances are made only through from, so every day wraps a non-null date.
     */
    private CalendarDay(@NonNull LocalDate date) {
        this.date = date;
    }

    /** Wraps the given date. */
    @NonNull
    public static CalendarDay from(@NonNull LocalDate date) {
        return new CalendarDay(date);
    }

    @NonNull
    public LocalDate getDate() {
        return date;
    }

    /** The week of the year of this day, by the default locale's week rules. */
    public int getWeekNumber() {
        // This uses the default locale's week rules, not the school's first day that
        // MaterialCalendarView pages by, so the number can differ from the week a page shows.
        return date.get(WeekFields.of(Locale.getDefault()).weekOfWeekBasedYear());
    }

    @Override
    public boolean equals(Object o) {
        // Equality rests on the date alone, which is what lets days be map keys in marks and be
        // compared with the selected day.
        return o instanceof CalendarDay && date.equals(((CalendarDay) o).date);
    }

    @Override
    public int hashCode() {
        return date.hashCode();
    }

    @NonNull
    @Override
    public String toString() {
        return "CalendarDay{" + date + "}";
    }
}
