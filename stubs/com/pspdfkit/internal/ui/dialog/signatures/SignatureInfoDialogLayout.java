// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Shows the details of a digital signature. */
public class SignatureInfoDialogLayout extends FrameLayout {

    /** Hears the dialog being closed. */
    public interface OnDismissListener {
        void onDismiss(SignatureInfoDialogLayout signatureInfoDialogLayout);
    }

    public SignatureInfoDialogLayout(Context context) {
        super(context);
    }

    /** A button was clicked: its action runs. */
    public static void d(SignatureInfoDialogLayout layout, Runnable action, View view) {
        action.run();
    }
}
