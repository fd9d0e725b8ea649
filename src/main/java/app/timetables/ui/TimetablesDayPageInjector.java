/*
 * Injection entry point for the day-page fragment, reached by casting the generated component.
 */
package app.timetables.ui;

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.day.timetablesPage.ui.TimetablesDayPageFragment;

public interface TimetablesDayPageInjector {
    void inject(TimetablesDayPageFragment timetablesDayPageFragment);
}
