// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

/** Picks the colour of an annotation. */
public class ColorPickerInspectorView extends FrameLayout implements PropertyInspectorView {
    public ColorPickerInspectorView(Context context) {
        super(context);
    }

    public ColorPickerInspectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    /** Told of the colour picked. */
    public interface ColorPickerListener {
        void onColorPicked(PropertyInspectorView view, int color);
    }

    private int selectedColor;

    public int getSelectedColor() {
        return selectedColor;
    }

    /** Takes the colour picked in another inspector row. */
    public static void c(ColorPickerInspectorView view, PropertyInspectorView source, int color) {
        view.selectedColor = color;
    }
}
