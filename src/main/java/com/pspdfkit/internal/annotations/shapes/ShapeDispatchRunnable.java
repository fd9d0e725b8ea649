/*
 * Deferred action whose behaviour is chosen by kind. Kind 0 casts the target to a shape list and
 * passes it to ShapeRenderer.finishShapes; any other kind casts it to a
 * PdfActivityUserInterfaceCoordinator and runs its coordinator action.
 */
package com.pspdfkit.internal.annotations.shapes;

import com.pspdfkit.internal.ui.PdfActivityUserInterfaceCoordinator;

import java.util.List;

public final class ShapeDispatchRunnable implements o10.a_2 {
    public final int kind;
    public final Object target;

    public ShapeDispatchRunnable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        // The target must match its kind, or the cast throws ClassCastException.
        switch (i) {
            case 0:
                ShapeRenderer.finishShapes((List) obj);
                return;
            default:
                PdfActivityUserInterfaceCoordinator.runCoordinatorAction((PdfActivityUserInterfaceCoordinator) obj);
                return;
        }
    }
}
