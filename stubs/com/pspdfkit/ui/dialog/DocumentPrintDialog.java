// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.dialog;

import androidx.fragment.app.DialogFragment;

import com.pspdfkit.internal.ui.dialog.DocumentSharingDialogLayout;

/** The dialog for printing a document; confirming closes it. */
public class DocumentPrintDialog extends DialogFragment {
    /** The confirm button of the dialog's layout: closes the dialog. */
    public static void e(DocumentPrintDialog dialog, DocumentSharingDialogLayout layout) {
        dialog.dismiss();
    }
}
