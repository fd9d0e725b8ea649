// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.annotations.measurements.Scale;
import com.pspdfkit.ui.inspector.PropertyInspectorView;

/** Picks the measurement scale. */
public class ScalePickerInspectorView extends FrameLayout implements PropertyInspectorView {
    public ScalePickerInspectorView(Context context) {
        super(context);
    }

    public ScalePickerInspectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    /** Told of the scale picked. */
    public interface ScalePickerListener {
        void onScalePicked(Scale scale);
    }

    /** The "from" unit was clicked: marks it selected. */
    public static void a(ScalePickerInspectorView view, View row) {
        row.setSelected(true);
    }

    /** The "to" unit was clicked: marks it selected. */
    public static void d(ScalePickerInspectorView view, View row) {
        row.setSelected(true);
    }
}
