/*
 * Declares the single method through which a component injects the fields of a
 * CalendarAndTimetablesFragment.
 */
package calendarandtimetables;

import co.quarira.mobilemanagebac.calendarAndTimetables.ui.CalendarAndTimetablesFragment;

/**
 * Component entry point for CalendarAndTimetablesFragment injection.
 */
public interface CalendarAndTimetablesFragmentInjector {
    void injectCalendarAndTimetablesFragment(CalendarAndTimetablesFragment calendarAndTimetablesFragment);
}
