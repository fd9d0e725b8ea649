package app.pager;

import co.quarira.mobilemanagebac.selmeRioRoster.taskUnits.ui.SelmeRioFragment;

/**
 * Component entry point for SelmeRioFragment injection.
 */
public interface SelmeRioFragmentInjector {
    void inject(SelmeRioFragment selmeRioFragment);
}
