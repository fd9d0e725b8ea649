// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.dialog.signatures;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** Shows the progress of signing a document. */
public class SigningProgressDialog extends DialogFragment {
    /** The cancel button was clicked. */
    public static void a(SigningProgressDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
    }

    /** The done button was clicked. */
    public static void b(SigningProgressDialog dialog, View view) {
        dialog.dismissAllowingStateLoss();
    }
}
