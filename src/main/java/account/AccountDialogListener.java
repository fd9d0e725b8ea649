package account;

import android.content.DialogInterface;


/**
 * Dialog button listener that does nothing; the dialog closes by itself.
 */
public final class AccountDialogListener implements DialogInterface.OnClickListener {
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // No action on click: the dialog just closes.
    }
}
