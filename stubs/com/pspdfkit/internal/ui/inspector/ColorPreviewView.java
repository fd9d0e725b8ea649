// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.inspector;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** Shows a colour; clicking it selects it. */
public class ColorPreviewView extends View {
    public ColorPreviewView(Context context) {
        super(context);
    }

    public ColorPreviewView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Marks the preview selected. */
    public static void b(ColorPreviewView view, View clicked) {
        view.setSelected(true);
    }
}
