/*
 * Serves three callbacks by casting one owner and two values to whatever each callback needs.
 * Color picks reach a creation-factory helper with a tool and tool variant. Line-end picks reach
 * an editing-factory helper with an annotation list and editing state. Document-view readiness
 * starts annotation creation on a PdfFragment with a tool and variant. Only the callback matching
 * the constructor arguments can run without a ClassCastException.
 */
package com.pspdfkit.internal.views.inspector;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.views.PdfFragmentViewCoordinator;
import com.pspdfkit.internal.views.document.DocumentView;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.inspector.PropertyInspectorView;
import com.pspdfkit.ui.inspector.views.ColorPickerInspectorView;
import com.pspdfkit.ui.inspector.views.LineEndTypePickerInspectorView;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.List;

import editing.AnnotationEditingState;

public final class LineEndColorInspectorRelay implements ColorPickerInspectorView.ColorPickerListener, LineEndTypePickerInspectorView.LineEndTypePickerListener, PdfFragmentViewCoordinator.OnDocumentViewReadyRunnable {
    public final Object firstItem;
    public final Object secondItem;
    public final Object owner;

    public LineEndColorInspectorRelay(Object owner, Object firstItem, Object secondItem) {
        this.owner = owner;
        this.firstItem = firstItem;
        this.secondItem = secondItem;
    }

    @Override // com.pspdfkit.ui.inspector.views.ColorPickerInspectorView.ColorPickerListener
    public final void onColorPicked(PropertyInspectorView propertyInspectorView, int i) {
        AnnotationCreationInspectorFactory.applyColor((AnnotationCreationInspectorFactory) this.owner, (AnnotationTool) this.firstItem, (AnnotationToolVariant) this.secondItem, propertyInspectorView, i);
    }

    @Override // com.pspdfkit.ui.inspector.views.LineEndTypePickerInspectorView.LineEndTypePickerListener
    public final void onLineEndTypePicked(LineEndTypePickerInspectorView view, LineEndType type) {
        AnnotationEditingInspectorFactory.applyLineEndType((AnnotationEditingInspectorFactory) this.owner, (List) this.firstItem, (AnnotationEditingState) this.secondItem, view, type);
    }

    @Override // com.pspdfkit.internal.views.PdfFragmentViewCoordinator.OnDocumentViewReadyRunnable
    public final void run(DocumentView documentView) {
        PdfFragment.startAnnotationCreation((PdfFragment) this.owner, documentView, (AnnotationTool) this.firstItem, (AnnotationToolVariant) this.secondItem);
    }
}
