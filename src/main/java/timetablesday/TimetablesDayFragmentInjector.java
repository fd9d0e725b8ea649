package timetablesday;

import ui.listeners.TimetablesDayFragment;

/**
 * Component entry point for TimetablesDayFragment injection.
 */
public interface TimetablesDayFragmentInjector {
    /**
     * The component implementing this fills the given fragment's injected members.
     */
    void injectTimetablesDayFragment(TimetablesDayFragment timetablesDayFragment);
}
