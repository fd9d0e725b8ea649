// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui;

import android.content.DialogInterface;
import android.view.View;
import androidx.fragment.app.DialogFragment;

/** Asks for the annotation author name; its buttons close it. */
public class AnnotationCreatorInputDialogFragment extends DialogFragment {
    /** The confirm button: closes the dialog. */
    public static void e(AnnotationCreatorInputDialogFragment fragment, View view) {
        fragment.dismiss();
    }

    /** A dialog button: closes the dialog. */
    public static void f(AnnotationCreatorInputDialogFragment fragment, DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
