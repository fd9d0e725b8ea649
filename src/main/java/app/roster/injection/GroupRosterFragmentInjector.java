package app.roster.injection;

import co.quarira.mobilemanagebac.roster.groups.ui.GroupRosterFragment;

/**
 * Component entry point for GroupRosterFragment injection.
 */
public interface GroupRosterFragmentInjector {
    /**
     * Fills the fragment's injected members, so call it before any of them are first read.
     */
    void injectGroupRosterFragment(GroupRosterFragment groupRosterFragment);
}
