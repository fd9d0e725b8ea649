// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.ui.inspector.PropertyInspectorView;

/** Edits the name of a measurement scale. */
public class ScaleNameInspectorView extends FrameLayout implements PropertyInspectorView {
    public ScaleNameInspectorView(Context context) {
        super(context);
    }

    public ScaleNameInspectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    /** Told of the name entered. */
    public interface NameChangeListener {
        void onNameChanged(String name);
    }
}
