package editonlinelesson;

import co.quarira.mobilemanagebac.events.editing.evdeRel.ui.EditEvdeRelFragment;

/**
 * Component entry point for EditEvdeRelFragment injection.
 */
public interface EditEvdeRelFragmentInjector {
    /**
     * Called by the component to fill the fragment's injected members.
     */
    void injectEditEvdeRelFragment(EditEvdeRelFragment editEvdeRelFragment);
}
