/*
 * Defers a call on one view: run picks a static helper by kind, with kind 0 going to the
 * coordinator and every other kind going to the property inspector.
 */
package com.pspdfkit.internal.ui;

import android.view.View;

import com.pspdfkit.ui.inspector.PropertyInspector;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final View view;

    public ViewRunnable(final View view, final int kind) {
        this.kind = kind;
        this.view = view;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final View view = this.view;
        switch (kind) {
            case 0:
                PdfActivityUserInterfaceCoordinator.A(view);
                break;
            default:
                PropertyInspector.a(view);
                break;
        }
    }
}
