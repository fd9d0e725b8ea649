/*
 * Global layout listener that, on each layout pass, hands its view to a static a on the matching
 * class: HighlightedFormElementView for kind 0, RedactionAnnotationPreviewInspectorView for any
 * other kind. The view is cast, so its class must match the kind.
 */
package com.pspdfkit.internal.views.forms;

import android.view.View;
import android.view.ViewTreeObserver;

import com.pspdfkit.ui.inspector.views.RedactionAnnotationPreviewInspectorView;

public final /* synthetic */ class FormViewLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ View view;

    @Override
    public final /* synthetic */ void onGlobalLayout() {
        int i = this.kind;
        View view = this.view;
        switch (i) {
            case 0:
                HighlightedFormElementView.a((HighlightedFormElementView) view);
                return;
            default:
                RedactionAnnotationPreviewInspectorView.a((RedactionAnnotationPreviewInspectorView) view);
                return;
        }

    }

    /**
     * Unlike the callables, the view comes before the kind here.
     */
    public /* synthetic */ FormViewLayoutListener(View view, int i) {
        this.kind = i;
        this.view = view;
    }
}
