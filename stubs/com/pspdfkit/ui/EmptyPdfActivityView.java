// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The view shown by the viewer while it has no document. */
public class EmptyPdfActivityView extends FrameLayout {
    public EmptyPdfActivityView(Context context) {
        super(context);
    }

    public EmptyPdfActivityView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
