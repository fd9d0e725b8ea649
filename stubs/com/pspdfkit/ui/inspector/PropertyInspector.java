// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A panel of an annotation's properties. */
public class PropertyInspector extends FrameLayout {
    public PropertyInspector(Context context) {
        super(context);
    }

    public PropertyInspector(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Told when the inspector is cancelled. */
    public interface OnCancelListener {
        void onCancel(PropertyInspector inspector);
    }

    private InspectorViewsContainer viewsContainer;

    public InspectorViewsContainer getViewsContainer() {
        return viewsContainer;
    }

    /** Takes the container of the inspector's views. */
    public static void c(PropertyInspector inspector, InspectorViewsContainer container) {
        inspector.viewsContainer = container;
    }
}
