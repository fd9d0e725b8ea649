// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration;
import com.pspdfkit.ui.inspector.PropertyInspectorView;

/** Picks one of the saved measurement scales. */
public class ScaleSelectPickerInspectorView extends FrameLayout implements PropertyInspectorView {
    public ScaleSelectPickerInspectorView(Context context) {
        super(context);
    }

    public ScaleSelectPickerInspectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    private MeasurementValueConfiguration selectedConfiguration;

    public MeasurementValueConfiguration getSelectedConfiguration() {
        return selectedConfiguration;
    }

    /** Takes the configuration picked. */
    public static void b(ScaleSelectPickerInspectorView view, MeasurementValueConfiguration configuration) {
        view.selectedConfiguration = configuration;
    }

    /** A scale row was clicked: marks it selected. */
    public static void c(ScaleSelectPickerInspectorView view, View row) {
        row.setSelected(true);
    }
}
