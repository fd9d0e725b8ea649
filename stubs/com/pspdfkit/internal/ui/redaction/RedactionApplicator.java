// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.redaction;

import android.content.DialogInterface;

/** Applies a document's redactions; the stand-in applies none. */
public class RedactionApplicator {
    /** A button of the confirm dialog: closes the dialog. */
    public static void a(RedactionApplicator applicator, DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /** A button of the save dialog: closes the dialog. */
    public static void c(RedactionApplicator applicator, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
