package beldaren;

import co.quarira.mobilemanagebac.roster.beldaren.ui.YearGroupRosterFragment;

/**
 * Component entry point for YearGroupRosterFragment injection.
 */
public interface YearGroupRosterFragmentInjector {
    /**
     * Fills the fragment's injected members; the component implements this entry point.
     */
    void injectYearGroupRosterFragment(YearGroupRosterFragment yearGroupRosterFragment);
}
