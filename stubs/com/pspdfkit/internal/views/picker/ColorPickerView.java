// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Picks a colour. */
public class ColorPickerView extends FrameLayout {
    public ColorPickerView(Context context) {
        super(context);
    }

    public ColorPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told of the colour picked. */
    public interface OnColorPickedListener {
        void onColorPicked(ColorPickerView view, int color);
    }
}
