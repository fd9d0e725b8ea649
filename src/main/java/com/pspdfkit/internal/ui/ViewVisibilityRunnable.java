/*
 * Holds a coordinator, a view and a visibility flag, and passes all three to
 * PdfActivityUserInterfaceCoordinator.updateViewVisibility when run.
 */
package com.pspdfkit.internal.ui;

import android.view.View;
import android.widget.TextView;

public final class ViewVisibilityRunnable implements Runnable {
    public final PdfActivityUserInterfaceCoordinator coordinator;
    public final View view;
    public final boolean visible;

    /**
     * Only a TextView is accepted here, although the field keeps it as a plain View.
     */
    public ViewVisibilityRunnable(PdfActivityUserInterfaceCoordinator coordinator, TextView textView, boolean visible) {
        this.coordinator = coordinator;
        this.view = textView;
        this.visible = visible;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PdfActivityUserInterfaceCoordinator.updateViewVisibility(this.coordinator, this.view, this.visible);
    }
}
