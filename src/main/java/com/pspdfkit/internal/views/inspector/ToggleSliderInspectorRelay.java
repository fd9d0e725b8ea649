/*
 * Forwards toggle changes to a creation-factory helper with a tool and tool variant, and slider
 * values to an editing-factory helper with an annotation list and editing state. Both callbacks
 * read the same two fields under different casts, so only the callback matching the constructor
 * arguments completes.
 */
package com.pspdfkit.internal.views.inspector;

import com.pspdfkit.ui.inspector.views.SliderPickerInspectorView;
import com.pspdfkit.ui.inspector.views.TogglePickerInspectorView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.List;

import editing.AnnotationEditingState;

public final class ToggleSliderInspectorRelay implements TogglePickerInspectorView.TogglePickerListener, SliderPickerInspectorView.SliderPickerListener {
    public final Object firstItem;
    public final Object secondItem;
    /**
     * Held as the shared factory base type; each callback narrows it to a concrete factory, which
     * throws ClassCastException if the other factory was supplied.
     */
    public final AnnotationInspectorFactoryBase owner;

    public ToggleSliderInspectorRelay(AnnotationInspectorFactoryBase owner, Object firstItem, Object secondItem) {
        this.owner = owner;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override // com.pspdfkit.ui.inspector.views.TogglePickerInspectorView.TogglePickerListener
    public final void onSelectionChanged(TogglePickerInspectorView view, boolean isEnabled) {
        AnnotationCreationInspectorFactory.applyRepeatOverlayText((AnnotationCreationInspectorFactory) this.owner, (AnnotationTool) this.firstItem, (AnnotationToolVariant) this.secondItem, view, isEnabled);
    }

    @Override // com.pspdfkit.ui.inspector.views.SliderPickerInspectorView.SliderPickerListener
    public final void onValuePicked(SliderPickerInspectorView sliderPickerInspectorView, int i) {
        AnnotationEditingInspectorFactory.applySliderValue((AnnotationEditingInspectorFactory) this.owner, (List) this.firstItem, (AnnotationEditingState) this.secondItem, sliderPickerInspectorView, i);
    }
}
