// Stand-in for PSPDFKit (com.pspdfkit, a PDF renderer and annotation SDK), which no registry serves.
package com.pspdfkit.internal.ui;

import android.view.View;

/** Shows and hides the viewer activity's bars. */
public class PdfActivityUserInterfaceCoordinator {
    private boolean userInterfaceVisible = true;

    public boolean isUserInterfaceVisible() {
        return userInterfaceVisible;
    }

    /** Shows a view that was hidden. */
    public static void a(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /** Shows the bars. */
    public static void d(PdfActivityUserInterfaceCoordinator coordinator) {
        coordinator.userInterfaceVisible = true;
    }

    /** Hides the bars. */
    public static void u(PdfActivityUserInterfaceCoordinator coordinator) {
        coordinator.userInterfaceVisible = false;
    }

    /** The navigate-back button: shows the bars. */
    public static void v(PdfActivityUserInterfaceCoordinator coordinator, View view) {
        coordinator.userInterfaceVisible = true;
    }

    /** The navigate-forward button: shows the bars. */
    public static void B(PdfActivityUserInterfaceCoordinator coordinator, View view) {
        coordinator.userInterfaceVisible = true;
    }
}
