package app.ui.attach;

import android.content.DialogInterface;

/**
 * Dialog click listener for buttons that need no action beyond the dialog's own handling.
 */
public final class NoOpClickListener implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Intentionally empty.
    }
}
