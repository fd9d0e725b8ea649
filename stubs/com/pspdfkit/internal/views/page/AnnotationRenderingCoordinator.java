// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.page;

/** Renders the annotations of a page. */
public class AnnotationRenderingCoordinator {

    /** Hears a page being rendered. */
    public interface OnPageRenderedListener {
        void onPageRendered();
    }
}
