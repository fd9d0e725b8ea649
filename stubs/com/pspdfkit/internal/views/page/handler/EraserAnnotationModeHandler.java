// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.page.handler;

/** Runs the eraser tool. */
public class EraserAnnotationModeHandler {
    private boolean erasing;

    public boolean isErasing() {
        return erasing;
    }

    /** The erasing stroke finished. */
    public static void a(EraserAnnotationModeHandler handler) {
        handler.erasing = false;
    }
}
