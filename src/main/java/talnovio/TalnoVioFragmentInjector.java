package talnovio;

import co.quarira.mobilemanagebac.lorvoTra.filterDialog.ui.TalnoVioDialogFragment;

/**
 * Component entry point for TalnoVioDialogFragment injection.
 */
public interface TalnoVioFragmentInjector {
    /**
     * The talnovio BaseViewModel calls this at most once per fragment, on attach.
     */
    void injectTalnoVioDialogFragment(TalnoVioDialogFragment talnoVioDialogFragment);
}
