// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.contentediting;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The styling bar of content editing. */
public class ContentEditingStylingBar extends FrameLayout {
    public ContentEditingStylingBar(Context context) {
        super(context);
    }

    public ContentEditingStylingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Object controller;

    public void bindController(Object controller) {
        this.controller = controller;
    }

    public void unbindController() {
        controller = null;
    }
}
