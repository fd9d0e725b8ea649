/*
 * Callback that forwards each value to one of three handlers chosen by kind, together with the
 * stored target. AnnotationEditorFragment.internalRestore uses kind 0, so a resolved annotation
 * reaches that editor's onAnnotationBound.
 */
package com.pspdfkit.internal.annotations.editors;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator;
import com.pspdfkit.internal.views.page.PageLayout;

import java.util.List;

import o10.d_2;

public final class DispatchingConsumer implements d_2 {
    public final /* synthetic */ int kind;
    public final /* synthetic */ Object target;

    public /* synthetic */ DispatchingConsumer(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override // o10.d_2
    public final void accept(Object value) {
        int currentKind = this.kind;
        Object currentTarget = this.target;
        switch (currentKind) {
            case 0:
                ((AnnotationEditorFragment) currentTarget).onAnnotationBound((Annotation) value);
                return;
            case 1:
                PdfFragmentViewCoordinator.handleError((PdfFragmentViewCoordinator) currentTarget, (Throwable) value);
                return;
            // Any kind other than 0 and 1 treats target as a PageLayout and the value as a List.
            default:
                PageLayout.onListLoaded((PageLayout) currentTarget, (List) value);
                return;
        }
    }
}
