// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.toolbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A toolbar shown for the current mode (annotating, editing, ...). */
public class ContextualToolbar extends FrameLayout {
    public ContextualToolbar(Context context) {
        super(context);
    }

    public ContextualToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
