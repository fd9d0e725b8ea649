package app.ui.attach;

import android.content.DialogInterface;

import co.quarira.mobilemanagebac.quickadd.valraVia.ui.ValraViaFragment;

import com.pspdfkit.internal.annotations.note.NoteEditorView;
import com.pspdfkit.internal.permission.PermissionFragment;

/**
 * Dialog click listener whose behavior depends on an action code fixed at construction.
 */
public final class DialogButtonClickListener implements DialogInterface.OnClickListener {

    /**
     * Codes 0 to 2 have their own branches; any other value, negative ones included, goes to the
     * default branch.
     */
    public final int buttonAction;

    public DialogButtonClickListener(int buttonAction) {
        this.buttonAction = buttonAction;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Actions 0 and 1 do nothing with the dialog.
        switch (buttonAction) {
            case 0:
                break;
            case 1: {
                int flags = ValraViaFragment.FLAGS;
                break;
            }
            case 2:
                // Code 2 passes the dialog and the clicked button index to NoteEditorView.c.
                NoteEditorView.c(dialog, which);
                return;
            default:
                // For example, code 5 or -1 ends up here and passes both arguments to
                // PermissionFragment.g.
                PermissionFragment.g(dialog, which);
                return;
        }
    }
}
