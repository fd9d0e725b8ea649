package scanningdestination;

import co.quarira.mobilemanagebac.quickadd.priviNor.ui.PriviNorFragment;

/**
 * Component entry point for PriviNorFragment injection.
 */
public interface PriviNorFragmentInjector {
    /**
     * Implemented by the generated component; fills the fragment's injected fields.
     */
    void injectPriviNorFragment(PriviNorFragment priviNorFragment);
}
