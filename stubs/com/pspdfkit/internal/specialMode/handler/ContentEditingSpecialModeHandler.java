// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.specialMode.handler;

import android.content.DialogInterface;

/** Runs content editing mode. */
public class ContentEditingSpecialModeHandler {
    /** A button of the discard-changes dialog: closes the dialog. */
    public static void a(ContentEditingSpecialModeHandler handler, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
