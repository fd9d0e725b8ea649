/*
 * Holds a deferred call and the object it acts on. run switches on the integer opcode, casts the
 * stored target to the class that opcode expects, and passes it to that class's static action;
 * opcode 4 instead calls snapToPage on the target. Opcode and target type must match, or the cast
 * throws ClassCastException.
 */
package com.pspdfkit.instant.internal.document;

import com.pspdfkit.instant.ui.InstantPdfFragment;
import com.pspdfkit.internal.document.javascript.JavaScriptProviderImpl;
import com.pspdfkit.internal.ui.redaction.RedactionProcessorFragment;
import com.pspdfkit.internal.views.document.manager.LayoutManager;
import com.pspdfkit.internal.views.forms.TextFormElementView;

/**
 * Runs one of several deferred actions on a target object, selected by the opcode.
 */
public final class DispatchingRunnable implements tasks.ActionTask {
    public final int opcode;
    public final Object target;

    public DispatchingRunnable(int opcode, Object target) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public final void run() {
        int opcode = this.opcode;
        Object owner = this.target;
        switch (opcode) {
            case 0:
                AnnotationSyncCoordinator.runSyncAction((AnnotationSyncCoordinator) owner);
                return;
            case 1:
                InstantPdfFragment.runFragmentAction((InstantPdfFragment) owner);
                return;
            case 2:
                JavaScriptProviderImpl.runScriptAction((JavaScriptProviderImpl) owner);
                return;
            case 3:
                RedactionProcessorFragment.removeAfterReopen((RedactionProcessorFragment) owner);
                return;
            case 4:
                ((LayoutManager) owner).snapToPage();
                return;
            // Opcodes outside 0 to 4, including negative ones, all land here.
            default:
                TextFormElementView.runFormElementAction((TextFormElementView) owner);
        }
    }
}
