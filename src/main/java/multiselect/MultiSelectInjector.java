/*
 * Injection entry point that BaseMultiSelectFragment casts its component to, taking a
 * MultiSelectFragment.
 */
package multiselect;

import co.quarira.mobilemanagebac.ui.multiselect.MultiSelectFragment;

public interface MultiSelectInjector {
    void injectMultiSelectFragment(MultiSelectFragment multiSelectFragment);
}
