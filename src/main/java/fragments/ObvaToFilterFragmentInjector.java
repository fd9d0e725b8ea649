package fragments;

import co.quarira.mobilemanagebac.selmeRioRoster.tasks.filter.ui.ObvaToFilterFragment;

/**
 * Component contract for supplying dependencies to a ObvaToFilterFragment.
 */
public interface ObvaToFilterFragmentInjector {
    void injectObvaToFilterFragment(ObvaToFilterFragment filterFragment);
}
