package overview;

import co.quarira.mobilemanagebac.overview.teacherStudent.ui.OverviewFragment;

/**
 * Component entry point for OverviewFragment injection.
 */
public interface OverviewFragmentInjector {
    /**
     * Fills the fragment's injected fields, so call it before they are read.
     */
    void injectOverviewFragment(OverviewFragment overviewFragment);
}
