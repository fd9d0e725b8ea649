// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.scale;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** Shows the measurement scale in use. */
public class MeasurementScaleView extends FrameLayout {
    public MeasurementScaleView(Context context) {
        super(context);
    }

    public MeasurementScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Clicking the view hides it. */
    public static void a(MeasurementScaleView view, View clicked) {
        view.setVisibility(GONE);
    }
}
