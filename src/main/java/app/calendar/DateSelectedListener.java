/*
 * Callback interface receiving the calendar widget and the date the user selected.
 */
package app.calendar;

import co.quarira.mobilemanagebac.calendar.calendarview.MaterialCalendarView;

public interface DateSelectedListener {
  void onDateSelected(MaterialCalendarView widget, CalendarEventItem2 date);
}
