/*
 * A dialog button listener that uses neither the dialog nor the clicked button index, so a click
 * changes no dialog state.
 */
package app.base;

import android.content.DialogInterface;

/**
 * Click handler that only reads BaseComposeFragment.defaultIndex into a local.
 */
public final class NoOpDialogClickListener implements DialogInterface.OnClickListener {
    @Override 
    public final void onClick(DialogInterface dialogInterface, int i) {
        int index = BaseComposeFragment.defaultIndex;
    }
}
