// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** Shows property inspectors over the document. */
public class PropertyInspectorCoordinatorLayout extends FrameLayout {
    public PropertyInspectorCoordinatorLayout(Context context) {
        super(context);
    }

    public PropertyInspectorCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Removes a cancelled inspector. */
    public static void onInspectorCancelled(PropertyInspectorCoordinatorLayout layout, PropertyInspector inspector) {
        if (inspector != null) {
            layout.removeView(inspector);
        }
    }
}
