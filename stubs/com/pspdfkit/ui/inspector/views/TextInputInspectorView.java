// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

/** Edits a text property. */
public class TextInputInspectorView extends FrameLayout implements PropertyInspectorView {
    public TextInputInspectorView(Context context) {
        super(context);
    }

    public TextInputInspectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    /** The clear button: empties the field. */
    public static void b(TextInputInspectorView view, View button) {
        view.invalidate();
    }
}
