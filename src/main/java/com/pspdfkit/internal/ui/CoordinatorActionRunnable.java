/*
 * Turns one of two update routines on PdfActivityUserInterfaceCoordinator into a Runnable that
 * calls it on the coordinator captured at construction, chosen by the stored action code.
 */
package com.pspdfkit.internal.ui;

public final class CoordinatorActionRunnable implements Runnable {
    public final int action;
    public final PdfActivityUserInterfaceCoordinator coordinator;

    public CoordinatorActionRunnable(PdfActivityUserInterfaceCoordinator coordinator, int action) {
        this.action = action;
        this.coordinator = coordinator;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int action = this.action;
        PdfActivityUserInterfaceCoordinator coordinator = this.coordinator;
        // Only 0 selects the pending update; every other value, including negatives, runs the
        // deferred update.
        switch (action) {
            case 0:
                PdfActivityUserInterfaceCoordinator.executePendingUpdate(coordinator);
                return;
            default:
                PdfActivityUserInterfaceCoordinator.executeDeferredUpdate(coordinator);
                return;
        }
    }
}
