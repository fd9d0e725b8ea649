// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

/** Picks the border style of an annotation. */
public class BorderStylePickerInspectorView extends FrameLayout implements PropertyInspectorView {
    public BorderStylePickerInspectorView(Context context) {
        super(context);
    }

    public BorderStylePickerInspectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    /** Told of the border style picked. */
    public interface BorderStylePickerListener {
        void onBorderStylePicked(BorderStylePickerInspectorView view, BorderStylePreset preset);
    }
}
