// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.document.processor;

import android.view.View;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.DialogFragment;

import com.pspdfkit.preferences.PSPDFKitPreferences;

/** The dialog for comparing two documents. */
public class DocumentComparisonDialogImpl extends DialogFragment {
    /** The cancel button: closes the dialog. */
    public static void f(DocumentComparisonDialogImpl dialog, View view) {
        dialog.dismiss();
    }

    /** The back button: closes the dialog. */
    public static void k(DocumentComparisonDialogImpl dialog, View view) {
        dialog.dismiss();
    }

    /** A document colour card was clicked: marks it selected. */
    public static void h(CardView card, PSPDFKitPreferences preferences, View view) {
        card.setSelected(!card.isSelected());
    }
}
