package timetablesdayweek;

import talvodor.ui.TimetablesDayWeekFragment;

/**
 * Component entry point for TimetablesDayWeekFragment injection.
 */
public interface TimetablesDayWeekFragmentInjector {
    /**
     * The component implementing this fills the given fragment's injected members.
     */
    void injectTimetablesDayWeekFragment(TimetablesDayWeekFragment timetablesDayWeekFragment);
}
