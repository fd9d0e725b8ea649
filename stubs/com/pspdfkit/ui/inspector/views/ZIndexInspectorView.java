// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.inspector.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.pspdfkit.annotations.AnnotationZIndexMove;
import com.pspdfkit.ui.inspector.PropertyInspectorView;

/** Moves an annotation in the drawing order. */
public class ZIndexInspectorView extends FrameLayout implements PropertyInspectorView {
    public ZIndexInspectorView(Context context) {
        super(context);
    }

    public ZIndexInspectorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View getView() {
        return this;
    }

    /** Told of the move made. */
    public interface ZIndexChangeListener {
        void onMoveExecuted(ZIndexInspectorView view, AnnotationZIndexMove move);
    }
}
