// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Types a name as a signature. */
public class TypingElectronicSignatureLayout extends FrameLayout {
    public TypingElectronicSignatureLayout(Context context) {
        super(context);
    }

    public TypingElectronicSignatureLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A font was clicked: marks it selected. */
    public static void a(TypingElectronicSignatureLayout layout, View clicked) {
        clicked.setSelected(true);
    }

    /** The clear button: redraws the empty signature. */
    public static void b(TypingElectronicSignatureLayout layout, View button) {
        layout.invalidate();
    }
}
