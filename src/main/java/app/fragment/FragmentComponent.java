/*
 * Declares the single injection entry point that BaseInjectableFragment.inject calls with itself
 * cast to TimetablesCyreRiaFragment.
 */
package app.fragment;

import co.quarira.mobilemanagebac.calendarAndTimetables.timetablesDayWeek.cyreRia.ui.TimetablesCyreRiaFragment;

public interface FragmentComponent {

    void injectFragment(TimetablesCyreRiaFragment fragment);
}
