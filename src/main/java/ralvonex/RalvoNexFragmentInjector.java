package ralvonex;

import co.quarira.mobilemanagebac.events.editing.dialogRalvoNex.ui.RalvoNexDialogFragment;

/**
 * Component entry point for RalvoNexDialogFragment injection.
 */
public interface RalvoNexFragmentInjector {
    void injectRalvoNexDialogFragment(RalvoNexDialogFragment ralvoNexDialogFragment);
}
