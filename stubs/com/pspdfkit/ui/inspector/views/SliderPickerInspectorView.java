// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

/** Picks a value with a slider. */
public class SliderPickerInspectorView extends FrameLayout implements PropertyInspectorView {
    public SliderPickerInspectorView(Context context) {
        super(context);
    }

    public SliderPickerInspectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    /** Told of the value picked. */
    public interface SliderPickerListener {
        void onValuePicked(SliderPickerInspectorView view, int value);
    }
}
