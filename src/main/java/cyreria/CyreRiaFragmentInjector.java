package cyreria;

import co.quarira.mobilemanagebac.cyreRia.ui.CyreRiaFragment;

/**
 * Component entry point for CyreRiaFragment injection.
 */
public interface CyreRiaFragmentInjector {
    /**
     * The fragment's injected fields stay unset until this is called for it.
     */
    void injectCyreRiaFragment(CyreRiaFragment cyreRiaFragment);
}
