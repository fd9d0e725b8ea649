/*
 * Forwards font selections to a creation-factory helper with a tool and tool variant, and color
 * picks to an editing-factory helper with an annotation list and editing state. The two callbacks
 * cast the same fields to different types, so an instance built for one throws ClassCastException
 * if the other fires.
 */
package com.pspdfkit.internal.views.inspector;

import com.pspdfkit.ui.fonts.Font;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;
import com.pspdfkit.ui.inspector.views.FontPickerInspectorView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.List;

import editing.AnnotationEditingState;

public final class FontAndColorInspectorRelay implements FontPickerInspectorView.FontPickerListener, ColorPickerInspectorView.ColorPickerListener {
    public final Object firstItem;
    public final Object secondItem;
    public final AnnotationInspectorFactoryBase owner;

    public FontAndColorInspectorRelay(AnnotationInspectorFactoryBase owner, Object firstItem, Object secondItem) {
        this.owner = owner;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override // com.pspdfkit.ui.inspector.views.FontPickerInspectorView.FontPickerListener
    public final void onFontSelected(Font font) {
        AnnotationCreationInspectorFactory.applyFont((AnnotationCreationInspectorFactory) this.owner, (AnnotationTool) this.firstItem, (AnnotationToolVariant) this.secondItem, font);
    }

    @Override // com.pspdfkit.ui.inspector.views.ColorPickerInspectorView.ColorPickerListener
    public final void onColorPicked(PropertyInspectorView propertyInspectorView, int i) {
        AnnotationEditingInspectorFactory.applyColor((AnnotationEditingInspectorFactory) this.owner, (List) this.firstItem, (AnnotationEditingState) this.secondItem, propertyInspectorView, i);
    }
}
