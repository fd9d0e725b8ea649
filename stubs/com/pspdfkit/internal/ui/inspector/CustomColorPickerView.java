// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui.inspector;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Lets the user pick a custom colour. */
public class CustomColorPickerView extends FrameLayout {
    public CustomColorPickerView(Context context) {
        super(context);
    }

    /** A mode button was clicked: it becomes the selected one. */
    public static void b(CustomColorPickerView picker, Context context, View view) {
        view.setSelected(!view.isSelected());
    }
}
