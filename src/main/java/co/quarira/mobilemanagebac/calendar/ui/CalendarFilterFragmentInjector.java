package co.quarira.mobilemanagebac.calendar.ui;

/**
 * Contract the fragment component implements to inject the calendar filter fragment.
 */
public interface CalendarFilterFragmentInjector {
    void injectCalendarFilterFragment();
}
