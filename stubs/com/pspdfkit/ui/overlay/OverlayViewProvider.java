// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.ui.overlay;

import android.content.Context;
import android.view.View;

import com.pspdfkit.document.PdfDocument;

import java.util.Collections;
import java.util.List;

/** Gives views laid over a document's pages. */
public abstract class OverlayViewProvider {
    public List<View> getViewsForPage(Context context, PdfDocument document, int pageIndex) {
        return Collections.emptyList();
    }
}
