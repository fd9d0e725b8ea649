// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.forms;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The bar for moving between form fields. */
public class FormEditingBar extends FrameLayout {
    public FormEditingBar(Context context) {
        super(context);
    }

    public FormEditingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
