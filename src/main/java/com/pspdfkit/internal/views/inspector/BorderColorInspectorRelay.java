/*
 * Routes border-style picks and color picks from inspector views to static helpers on the
 * annotation factories, carrying an owner factory plus two context values. Border-style picks
 * expect an editing factory with an annotation list and editing state. Color picks expect a
 * creation factory with a tool and tool variant. Each instance therefore works only for the
 * callback whose casts match its constructor arguments.
 */
package com.pspdfkit.internal.views.inspector;

import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.views.BorderStylePickerInspectorView;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.List;

import editing.AnnotationEditingState;

public final class BorderColorInspectorRelay implements ColorPickerInspectorView.ColorPickerListener, BorderStylePickerInspectorView.BorderStylePickerListener {
    public final Object firstItem;
    public final Object secondItem;
    /**
     * Typed as the shared factory base so that either the editing or the creation factory can be
     * stored; each callback downcasts it to the concrete factory it needs.
     */
    public final AnnotationInspectorFactoryBase owner;

    public BorderColorInspectorRelay(AnnotationInspectorFactoryBase owner, Object firstItem, Object secondItem) {
        this.owner = owner;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override // com.pspdfkit.ui.inspector.views.BorderStylePickerInspectorView.BorderStylePickerListener
    public final void onBorderStylePicked(BorderStylePickerInspectorView borderStylePickerInspectorView, BorderStylePreset borderStylePreset) {
        AnnotationEditingInspectorFactory.applyBorderStyle((AnnotationEditingInspectorFactory) this.owner, (List) this.firstItem, (AnnotationEditingState) this.secondItem, borderStylePickerInspectorView, borderStylePreset);
    }

    @Override // com.pspdfkit.ui.inspector.views.ColorPickerInspectorView.ColorPickerListener
    public final void onColorPicked(PropertyInspectorView propertyInspectorView, int i) {
        AnnotationCreationInspectorFactory.applyOutlineColor((AnnotationCreationInspectorFactory) this.owner, (AnnotationTool) this.firstItem, (AnnotationToolVariant) this.secondItem, propertyInspectorView, i);
    }
}
