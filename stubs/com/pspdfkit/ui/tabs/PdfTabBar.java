// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.tabs;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The bar of open document tabs. */
public class PdfTabBar extends FrameLayout {
    public PdfTabBar(Context context) {
        super(context);
    }

    public PdfTabBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
