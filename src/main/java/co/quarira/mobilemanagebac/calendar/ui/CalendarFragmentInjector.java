/*
 * Contract the fragment component implements to inject a CalendarFragment.
 */
package co.quarira.mobilemanagebac.calendar.ui;

public interface CalendarFragmentInjector {
    void injectCalendarFragment(CalendarFragment calendarFragment);
}
