/*
 * Bridges a font-picker callback and a page-render callback to static helpers, reading the factory
 * and state fields as different types per callback. For a font pick they are an editing factory
 * and an editing state. After a render they are a rendering coordinator and a further render
 * listener. The list is passed through unchanged in both cases.
 */
package com.pspdfkit.internal.views.inspector;

import com.pspdfkit.internal.views.page.AnnotationRenderingCoordinator;
import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;

import java.util.List;

import editing.AnnotationEditingState;

public final class FontPageRenderRelay implements FontPickerInspectorView.FontPickerListener, AnnotationRenderingCoordinator.OnPageRenderedListener {
    public final Object factory;
    public final List list;
    public final Object state;

    /**
     * The constructor takes the state before the list, which differs from the field order, so
     * callers must pass arguments in this order.
     */
    public FontPageRenderRelay(Object factory, Object state, List list) {
        this.factory = factory;
        this.list = list;
        this.state = state;
    }

    @Override // com.pspdfkit.ui.inspector.views.FontPickerInspectorView.FontPickerListener
    public final void onFontSelected(Font font) {
        AnnotationEditingInspectorFactory.applyFont((AnnotationEditingInspectorFactory) this.factory, this.list, (AnnotationEditingState) this.state, font);
    }

    @Override // com.pspdfkit.internal.views.page.AnnotationRenderingCoordinator.OnPageRenderedListener
    public final void onPageRendered() {
        AnnotationRenderingCoordinator.removeOverlayAnnotationsAndNotify((AnnotationRenderingCoordinator) this.factory, this.list, (AnnotationRenderingCoordinator.OnPageRenderedListener) this.state);
    }
}
