// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/** The grid of page thumbnails; the stand-in shows none and hides when its close button is used. */
public class PdfThumbnailGrid extends FrameLayout {
    public PdfThumbnailGrid(Context context) {
        super(context);
    }

    public PdfThumbnailGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The close button: hides the grid. */
    public static void b(PdfThumbnailGrid grid, View view) {
        grid.setVisibility(GONE);
    }
}
