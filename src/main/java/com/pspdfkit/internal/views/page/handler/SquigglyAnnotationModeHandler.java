/*
 * Creates squiggly markup annotations from the rectangles the markup base class collects,
 * reporting SQUIGGLY as both its tool and its handler type.
 */
package com.pspdfkit.internal.views.page.handler;

import android.graphics.RectF;

import com.pspdfkit.annotations.SquigglyAnnotation;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.ArrayList;
import java.util.List;

public class SquigglyAnnotationModeHandler extends MarkupAnnotationModeHandler {
    public SquigglyAnnotationModeHandler(AnnotationCreationSpecialModeHandler annotationCreationSpecialModeHandler, AnnotationToolVariant annotationToolVariant) {
        super(annotationCreationSpecialModeHandler, annotationToolVariant);
    }

    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.SQUIGGLY;
    }

    @Override
    public PageModeHandlerType getPageModeHandlerType() {
        return PageModeHandlerType.SQUIGGLY_ANNOTATIONS;
    }

    @Override
    public SquigglyAnnotation createAnnotation(List<RectF> list) {
        // An empty selection produces no annotation, so callers receive null rather than an
        // annotation with no rectangles.
        if (list.isEmpty()) {
            return null;
        }
        // The rectangle list is copied, so later changes to the caller's list do not alter the
        // annotation's rectangles; pageIndex is inherited from the base class.
        return new SquigglyAnnotation(this.pageIndex, new ArrayList<>(list));
    }
}
