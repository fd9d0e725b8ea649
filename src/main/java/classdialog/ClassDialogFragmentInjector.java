package classdialog;

import co.quarira.mobilemanagebac.lorvoTra.classDialog.ui.ClassDialogFragment;

/**
 * Component entry point for ClassDialogFragment injection.
 */
public interface ClassDialogFragmentInjector {
    /**
     * Fills the fragment's injected members; the component implements this entry point.
     */
    void injectClassDialogFragment(ClassDialogFragment classDialogFragment);
}
