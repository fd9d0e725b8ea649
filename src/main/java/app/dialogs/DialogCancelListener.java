/*
 * Dialog button listener that reports false to an optional callback.
 */
package app.dialogs;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;

public final class DialogCancelListener implements DialogInterface.OnClickListener {
    public final Function1 callback;

    public DialogCancelListener(Function1 callback) {
        this.callback = callback;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Function1 callback = this.callback;
        // A null callback makes the click a no-op, and the button index is never read, so every
        // button reports false.
        if (callback != null) {
            callback.invoke(Boolean.FALSE);
        }
    }
}
