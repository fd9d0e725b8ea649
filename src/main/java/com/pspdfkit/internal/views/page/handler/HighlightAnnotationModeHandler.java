/*
 * Highlight tool for text markup: the base class gathers the rects of the selected text lines and
 * passes them to createAnnotation, which turns them into a highlight on this handler's page. No
 * annotation results from an empty selection.
 */
package com.pspdfkit.internal.views.page.handler;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.HighlightAnnotation;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.ArrayList;
import java.util.List;

/**
 * Page mode handler that creates a {@link com.pspdfkit.annotations.HighlightAnnotation}.
 */
public class HighlightAnnotationModeHandler extends MarkupAnnotationModeHandler {

    /**
     * Creates new {@link com.pspdfkit.internal.views.page.handler.HighlightAnnotationModeHandler} instance.
     */
    public HighlightAnnotationModeHandler(@NonNull AnnotationCreationSpecialModeHandler handler, @NonNull AnnotationToolVariant variant) {
        super(handler, variant);
    }

    @Override
    @NonNull
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.HIGHLIGHT;
    }

    @NonNull
    @Override
    public PageModeHandlerType getPageModeHandlerType() {
        return PageModeHandlerType.HIGHLIGHT_ANNOTATIONS;
    }

    @Nullable
    @Override
    public HighlightAnnotation createAnnotation(List<RectF> lineRectList) {
        // An empty selection yields null, so no highlight is made; otherwise the rects are copied
        // into a new list owned by the annotation.
        if (!lineRectList.isEmpty()) {
            // The annotation is created from the selected line rects.
            return new HighlightAnnotation(pageIndex, new ArrayList<>(lineRectList));
        }
        return null;
    }
}
