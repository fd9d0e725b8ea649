// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.dialog.signatures;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Picks an image as a signature. */
public class ImageElectronicSignatureCanvasView extends FrameLayout {
    public ImageElectronicSignatureCanvasView(Context context) {
        super(context);
    }

    public ImageElectronicSignatureCanvasView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The clear button: removes the image. */
    public static void b(ImageElectronicSignatureCanvasView view, View button) {
        view.removeAllViews();
    }
}
