// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.page;

import android.content.Context;
import android.widget.FrameLayout;

/** Shows one page of the document. */
public class PageView extends FrameLayout {
    private int pageIndex = -1;

    public PageView(Context context) {
        super(context);
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /** The page index was set. */
    public static void b(PageView view, Integer pageIndex) {
        view.pageIndex = pageIndex == null ? -1 : pageIndex;
        view.invalidate();
    }
}
