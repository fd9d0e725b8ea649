// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.signatures;

import androidx.fragment.app.DialogFragment;

/** Shows the signature of a signed document; closing its layout closes it. */
public class SignatureInfoDialog extends DialogFragment {
    /** The layout was dismissed: closes the dialog. */
    public static void e(SignatureInfoDialog dialog, Object layout) {
        dialog.dismiss();
    }
}
