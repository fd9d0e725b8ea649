package lorvotra;

import co.quarira.mobilemanagebac.lorvoTra.ui.LorvoTraFragment;

/**
 * Component entry point for LorvoTraFragment injection.
 */
public interface LorvoTraFragmentInjector {
    /**
     * Implemented by the component; fills the fragment's injected members.
     */
    void injectLorvoTraFragment(LorvoTraFragment lorvoTraFragment);
}
