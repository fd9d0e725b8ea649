// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.document.editor.page;

import android.view.View;

import androidx.fragment.app.DialogFragment;

/** The dialog for adding a page to a document; its buttons only close it in the stand-in. */
public class NewPageDialog extends DialogFragment {

    /** The cancel button: closes the dialog. */
    public static void e(NewPageDialog dialog, View view) {
        dialog.dismiss();
    }

    /** The confirm button: closes the dialog. */
    public static void f(NewPageDialog dialog, View view) {
        dialog.dismiss();
    }

    /** A page pattern was chosen: marks the clicked view selected. */
    public static void g(NewPageDialog dialog, View view) {
        view.setSelected(true);
    }

    /** A page colour was chosen: marks the clicked view selected. */
    public static void h(NewPageDialog dialog, View view) {
        view.setSelected(true);
    }
}
