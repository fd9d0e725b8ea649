// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

/** Picks the font of a text annotation. */
public class FontPickerInspectorView extends FrameLayout implements PropertyInspectorView {
    public FontPickerInspectorView(Context context) {
        super(context);
    }

    public FontPickerInspectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    /** A font row was clicked: marks it selected. */
    public static void a(FontPickerInspectorView view, View row) {
        row.setSelected(true);
    }
}
