/*
 * Highlights the days that share today's week number. shouldDecorate tests each day it is given
 * against the current date, and decorate gives the view of a matching day one fixed color
 * background.
 */
package co.quarira.mobilemanagebac.calendar.calendarview.decorator;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import co.quarira.mobilemanagebac.calendar.calendarview.CalendarDay;
import co.quarira.mobilemanagebac.calendar.calendarview.DayViewDecorator;
import co.quarira.mobilemanagebac.calendar.calendarview.DayViewFacade;

import org.threeten.bp.LocalDate;

public class HighlightWeekDecorator implements DayViewDecorator {
    private static final int color = Color.parseColor("#55330000");
    /**
     * One drawable is built in the constructor and reused as the background of every decorated
     * day.
     */
    private final Drawable highlightDrawable;

    public HighlightWeekDecorator() {
        highlightDrawable = new ColorDrawable(color);
    }

    @Override
    public boolean shouldDecorate(final CalendarDay day) {
        // The current date is read on every call, so the highlighted week follows today. Only week
        // numbers are compared; years are not.
        return CalendarDay.from(LocalDate.now()).getWeekNumber() == day.getWeekNumber();
    }

    @Override
    public void decorate(final DayViewFacade view) {
        view.setBackgroundDrawable(highlightDrawable);
    }
}
