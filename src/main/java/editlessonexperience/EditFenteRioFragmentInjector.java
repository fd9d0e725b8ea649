package editlessonexperience;

import co.quarira.mobilemanagebac.editFenteRioDetails.ui.EditFenteRioFragment;

/**
 * Component entry point for EditFenteRioFragment injection.
 */
public interface EditFenteRioFragmentInjector {
    /**
     * Called by the component to fill the fragment's injected members.
     */
    void injectEditFenteRioFragment(EditFenteRioFragment editFenteRioFragment);
}
