/*
 * Adapts four unrelated listener interfaces onto static helpers by holding an owner and two extra
 * values as plain Objects and casting them when a callback fires. The casts depend on the
 * callback. Slider values go to a creation-factory alpha helper with a tool and tool variant, and
 * color picks go to an editing-factory outline helper with an annotation list and editing state.
 * Render completion goes to a page-editor helper, and switch changes go to a creation-inspector
 * controller with a document and list. An instance can serve only the callback whose types match
 * its constructor arguments; any other callback throws ClassCastException.
 */
package com.pspdfkit.internal.views.inspector;

import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.views.page.AnnotationRenderingCoordinator;
import com.pspdfkit.internal.views.page.PageEditor;
import com.pspdfkit.internal.views.page.PageEditor$setSelectedAnnotations$2;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.annotation.DefaultAnnotationCreationInspectorController;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;
import com.pspdfkit.ui.inspector.views.SliderPickerInspectorView;
import com.pspdfkit.ui.inspector.views.SwitchInspectorView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.ArrayList;
import java.util.List;

import editing.AnnotationEditingState;

public final class AnnotationInspectorRelay implements SliderPickerInspectorView.SliderPickerListener, ColorPickerInspectorView.ColorPickerListener, AnnotationRenderingCoordinator.OnPageRenderedListener, SwitchInspectorView.SwitchListener {
    public final Object firstItem;
    public final Object secondItem;
    public final Object owner;

    /**
     * Arguments are stored as given, and nothing checks their types until a callback casts them,
     * so a mismatch surfaces only when that callback fires.
     */
    public AnnotationInspectorRelay(Object owner, Object firstItem, Object secondItem) {
        this.owner = owner;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override // com.pspdfkit.ui.inspector.views.SliderPickerInspectorView.SliderPickerListener
    public final void onValuePicked(SliderPickerInspectorView view, int value) {
        AnnotationCreationInspectorFactory.applyAlpha((AnnotationCreationInspectorFactory) this.owner, (AnnotationTool) this.firstItem, (AnnotationToolVariant) this.secondItem, view, value);
    }

    @Override // com.pspdfkit.ui.inspector.views.ColorPickerInspectorView.ColorPickerListener
    public final void onColorPicked(PropertyInspectorView view, int i) {
        AnnotationEditingInspectorFactory.applyOutlineColor((AnnotationEditingInspectorFactory) this.owner, (List) this.firstItem, (AnnotationEditingState) this.secondItem, view, i);
    }

    @Override // com.pspdfkit.internal.views.page.AnnotationRenderingCoordinator.OnPageRenderedListener
    public final void onPageRendered() {
        // The renderer passes no arguments, so everything the page editor helper needs must
        // already be held in the three fields when the render completes.
        PageEditor$setSelectedAnnotations$2.executeAndPreserveRendering((PageEditor) this.owner, (List) this.firstItem, (PageEditor$setSelectedAnnotations$2) this.secondItem);
    }

    @Override // com.pspdfkit.ui.inspector.views.SwitchInspectorView.SwitchListener
    public final void onSwitchValueChange(boolean z) {
        DefaultAnnotationCreationInspectorController.handleSwitchValueChange((DefaultAnnotationCreationInspectorController) this.owner, (InternalPdfDocument) this.firstItem, (ArrayList) this.secondItem, z);
    }
}
