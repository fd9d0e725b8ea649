// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

/** Switches a property on or off. */
public class TogglePickerInspectorView extends FrameLayout implements PropertyInspectorView {
    public TogglePickerInspectorView(Context context) {
        super(context);
    }

    public TogglePickerInspectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    /** Told when the switch changes. */
    public interface TogglePickerListener {
        void onSelectionChanged(TogglePickerInspectorView view, boolean selected);
    }
}
