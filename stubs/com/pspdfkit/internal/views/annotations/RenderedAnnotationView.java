// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.annotations;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

/** Shows an annotation rendered as an image. */
public class RenderedAnnotationView extends View {
    public RenderedAnnotationView(Context context) {
        super(context);
    }

    public RenderedAnnotationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Logs a failed rendering. */
    public static void c(RenderedAnnotationView view, Throwable error) {
        Log.w("RenderedAnnotationView", "Rendering the annotation failed", error);
    }
}
