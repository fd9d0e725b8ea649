// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/** The root layout of the viewer activity. */
public class PdfFocusRelativeLayout extends RelativeLayout {
    public PdfFocusRelativeLayout(Context context) {
        super(context);
    }

    public PdfFocusRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
