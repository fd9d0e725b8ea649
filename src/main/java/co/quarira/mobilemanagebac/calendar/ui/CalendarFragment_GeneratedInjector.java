/*
 * Declares the method through which Hilt injects a CalendarFragment's dependencies.
 */
package co.quarira.mobilemanagebac.calendar.ui;

public interface CalendarFragment_GeneratedInjector {
  void injectCalendarFragment(CalendarFragment calendarFragment);
}
