/*
 * Contract the fragment component implements to inject a CalendarPageFragment.
 */
package co.quarira.mobilemanagebac.calendar.ui;

public interface CalendarPageFragmentInjector {
    void injectCalendarPageFragment(CalendarPageFragment calendarPageFragment);
}
