// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.views.utils;

/** Animates zooming of the document view. */
public class Zoomer {
    private boolean finished = true;

    public boolean isFinished() {
        return finished;
    }

    /** The zoom animation ended. */
    public static void a(Zoomer zoomer) {
        zoomer.finished = true;
    }
}
