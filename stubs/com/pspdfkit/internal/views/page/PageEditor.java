// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.page;

import android.graphics.RectF;

/** Edits the content of a page. */
public class PageEditor {
    private final RectF dirtyRect = new RectF();

    public RectF getDirtyRect() {
        return dirtyRect;
    }

    /** A part of the page changed. */
    public static void a(PageEditor editor, RectF rect) {
        editor.dirtyRect.union(rect);
    }
}
