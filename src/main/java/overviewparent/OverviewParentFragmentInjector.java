package overviewparent;

import co.quarira.mobilemanagebac.overview.parent.ui.OverviewParentFragment;

/**
 * Component entry point for OverviewParentFragment injection.
 */
public interface OverviewParentFragmentInjector {
    /**
     * Fills the fragment's injected fields, so call it before they are read.
     */
    void injectOverviewParentFragment(OverviewParentFragment overviewParentFragment);
}
