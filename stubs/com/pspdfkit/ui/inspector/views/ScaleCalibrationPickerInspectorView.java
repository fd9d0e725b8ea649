// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

/** Calibrates the measurement scale against a known length. */
public class ScaleCalibrationPickerInspectorView extends FrameLayout implements PropertyInspectorView {
    public ScaleCalibrationPickerInspectorView(Context context) {
        super(context);
    }

    public ScaleCalibrationPickerInspectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    /** Clears the entered length. */
    public static void b(ScaleCalibrationPickerInspectorView view) {
        view.invalidate();
    }

    /** A unit was clicked: marks it selected. */
    public static void c(ScaleCalibrationPickerInspectorView view, View row) {
        row.setSelected(true);
    }
}
