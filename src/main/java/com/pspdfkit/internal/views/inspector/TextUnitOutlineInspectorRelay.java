/*
 * Casts a shared owner and two values into four callback shapes. Lazy outline-adapter setup goes
 * to a PdfOutlineView with a document and configuration, and text input goes to a creation factory
 * with a tool and variant. Fill-color picks go to an editing factory with an annotation list and
 * editing state, and unit picks go to a creation-inspector controller with a precision picker and
 * document. Each instance works only for the callback whose types match its constructor arguments.
 */
package com.pspdfkit.internal.views.inspector;

import com.pspdfkit.annotations.measurements.Scale;
import com.pspdfkit.configuration.PdfConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.utilities.LazyObjectHolder;
import com.pspdfkit.ui.PdfOutlineView;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.annotation.DefaultAnnotationCreationInspectorController;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;
import com.pspdfkit.ui.inspector.views.PrecisionPickerInspectorView;
import com.pspdfkit.ui.inspector.views.TextInputInspectorView;
import com.pspdfkit.ui.inspector.views.UnitsPickerInspectorView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.List;

import editing.AnnotationEditingState;

public final class TextUnitOutlineInspectorRelay implements TextInputInspectorView.TextInputListener, ColorPickerInspectorView.ColorPickerListener, LazyObjectHolder.Function, UnitsPickerInspectorView.UnitPickerListener {
    public final Object firstItem;
    public final Object secondItem;
    public final Object owner;

    public TextUnitOutlineInspectorRelay(Object owner, Object firstItem, Object secondItem) {
        this.owner = owner;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override // com.pspdfkit.internal.utilities.LazyObjectHolder.Function
    public final void apply(Object obj) {
        PdfOutlineView.initializeAdapter((PdfOutlineView) this.owner, (PdfDocument) this.firstItem, (PdfConfiguration) this.secondItem, (PdfOutlineView.OutlinePagerAdapter) obj);
    }

    @Override // com.pspdfkit.ui.inspector.views.TextInputInspectorView.TextInputListener
    public final void onValuePicked(TextInputInspectorView textInputInspectorView, String str) {
        AnnotationCreationInspectorFactory.applyTextInput((AnnotationCreationInspectorFactory) this.owner, (AnnotationTool) this.firstItem, (AnnotationToolVariant) this.secondItem, textInputInspectorView, str);
    }

    @Override // com.pspdfkit.ui.inspector.views.ColorPickerInspectorView.ColorPickerListener
    public final void onColorPicked(PropertyInspectorView propertyInspectorView, int i) {
        AnnotationEditingInspectorFactory.applyFillColor((AnnotationEditingInspectorFactory) this.owner, (List) this.firstItem, (AnnotationEditingState) this.secondItem, propertyInspectorView, i);
    }

    @Override // com.pspdfkit.ui.inspector.views.UnitsPickerInspectorView.UnitPickerListener
    public final void onUnitPicked(Scale.UnitTo selectedUnit) {
        DefaultAnnotationCreationInspectorController.handleUnitPicked((DefaultAnnotationCreationInspectorController) this.owner, (PrecisionPickerInspectorView) this.firstItem, (InternalPdfDocument) this.secondItem, selectedUnit);
    }
}
