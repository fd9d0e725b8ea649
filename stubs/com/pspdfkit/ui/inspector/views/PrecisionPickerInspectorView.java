// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.annotations.measurements.MeasurementPrecision;
import com.pspdfkit.ui.inspector.PropertyInspectorView;

/** Picks the precision of measurements. */
public class PrecisionPickerInspectorView extends FrameLayout implements PropertyInspectorView {
    public PrecisionPickerInspectorView(Context context) {
        super(context);
    }

    public PrecisionPickerInspectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    /** Told of the precision picked. */
    public interface PrecisionPickerListener {
        void onPrecisionPicked(MeasurementPrecision precision);
    }

    /** A precision row was clicked: marks it selected. */
    public static void a(PrecisionPickerInspectorView view, View row) {
        row.setSelected(true);
    }
}
