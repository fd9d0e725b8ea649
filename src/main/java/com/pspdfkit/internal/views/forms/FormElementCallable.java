/*
 * Callable that picks its work from kind: kind 0 hands target, cast to ExtractedFormElementView,
 * to that class's static a; any other kind hands it, cast to PdfDocument, to PdfFragment.e. A
 * target of the wrong type makes call throw ClassCastException.
 */
package com.pspdfkit.internal.views.forms;

import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.ui.PdfFragment;

import java.util.concurrent.Callable;

public final /* synthetic */ class FormElementCallable implements Callable {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    @Override
    public final /* synthetic */ Object call() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                return ExtractedFormElementView.a((ExtractedFormElementView) obj);
            default:
                return PdfFragment.e((PdfDocument) obj);
        }

    }

    public /* synthetic */ FormElementCallable(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }
}
