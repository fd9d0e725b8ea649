/*
 * Declares the one injection call a component offers for ClassFilterRosterFragment.
 */
package app.roster.injection;

import co.quarira.mobilemanagebac.roster.filters.ui.ClassFilterRosterFragment;

public interface ClassFilterRosterFragmentInjector {
    void inject(ClassFilterRosterFragment fragment);
}
