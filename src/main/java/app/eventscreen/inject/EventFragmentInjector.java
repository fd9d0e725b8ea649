/*
 * Hook the component implements so EventFragmentBase can inject an EventFragment.
 */
package app.eventscreen.inject;

import co.quarira.mobilemanagebac.eventScreen.ui.EventFragment;

public interface EventFragmentInjector {
    void injectEventFragment(EventFragment eventFragment);
}
