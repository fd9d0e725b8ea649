package meldarex;

import co.quarira.mobilemanagebac.roster.classes.ui.MeldaRexFragment;

/**
 * Component entry point for MeldaRexFragment injection.
 */
public interface MeldaRexFragmentInjector {
    /**
     * Implemented by the component; fills the fragment's injected members.
     */
    void injectMeldaRexFragment(MeldaRexFragment meldaRexFragment);
}
