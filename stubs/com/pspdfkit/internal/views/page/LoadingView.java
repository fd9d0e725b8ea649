// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/** Shows that a page is loading. */
public class LoadingView extends FrameLayout {
    public LoadingView(Context context) {
        super(context);
    }

    /** Shows the view after its delay. */
    public static void a(LoadingView view) {
        view.setVisibility(View.VISIBLE);
    }
}
