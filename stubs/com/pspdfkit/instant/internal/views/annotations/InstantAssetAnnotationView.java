// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.instant.internal.views.annotations;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Shows an Instant annotation whose asset is downloaded on demand. */
public class InstantAssetAnnotationView extends FrameLayout {
    public InstantAssetAnnotationView(Context context) {
        super(context);
    }

    /** The asset finished downloading: the view shows it. */
    public static void e(InstantAssetAnnotationView view) {
        view.setVisibility(View.VISIBLE);
        view.invalidate();
    }

    /** The asset is being downloaded: the view waits. */
    public static void f(InstantAssetAnnotationView view) {
        view.invalidate();
    }
}
