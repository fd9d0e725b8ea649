/*
 * Injection call a generated component implements for DialogActionMenuFragment.
 */
package app.dialog;

import co.quarira.mobilemanagebac.composables.dialogActionMenu.ui.DialogActionMenuFragment;

public interface DialogActionMenuInjector {
    void inject(DialogActionMenuFragment dialogActionMenuFragment);
}
