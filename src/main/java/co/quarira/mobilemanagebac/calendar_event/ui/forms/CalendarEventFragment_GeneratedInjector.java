/*
 * Declares the hook through which a CalendarEventFragment receives its injected fields.
 */
package co.quarira.mobilemanagebac.calendar_event.ui.forms;

public interface CalendarEventFragment_GeneratedInjector {
  void injectCalendarEventFragment(CalendarEventFragment calendarEventFragment);
}
