// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.specialMode.handler;

/** Runs text selection mode. */
public class TextSelectionSpecialModeHandler {
    private boolean active;

    public boolean isActive() {
        return active;
    }

    /** Ends the selection. */
    public static void e(TextSelectionSpecialModeHandler handler) {
        handler.active = false;
    }

    /** Starts the selection. */
    public static void f(TextSelectionSpecialModeHandler handler) {
        handler.active = true;
    }

    /** Ends the selection once its action finished. */
    public static void h(TextSelectionSpecialModeHandler handler) {
        handler.active = false;
    }
}
