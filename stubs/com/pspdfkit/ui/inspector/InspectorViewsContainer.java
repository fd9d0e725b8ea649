// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Holds the views of a property inspector. */
public class InspectorViewsContainer extends LinearLayout {
    public InspectorViewsContainer(Context context) {
        super(context);
    }

    public InspectorViewsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
