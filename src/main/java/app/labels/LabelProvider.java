/*
 * Produces display text for a CalendarEventItem2.
 */
package app.labels;

import app.calendar.CalendarEventItem2;

public interface LabelProvider {
    CharSequence formatLabel(CalendarEventItem2 calendarEventItem2);
}
