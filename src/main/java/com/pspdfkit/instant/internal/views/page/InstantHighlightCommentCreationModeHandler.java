/*
 * Creates highlight annotations that act as the roots of instant comments. The inherited highlight
 * flow builds each annotation from the selection rects, and createAnnotation flags it as a comment
 * root. Once the annotation is added, onNewAnnotationAdded opens the annotation editor so the user
 * can type the comment text.
 */
package com.pspdfkit.instant.internal.views.page;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.BaseRectsAnnotation;
import com.pspdfkit.annotations.HighlightAnnotation;
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler;
import com.pspdfkit.internal.views.page.handler.HighlightAnnotationModeHandler;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import java.util.List;

/**
 * Creation mode for highlight-type instant comments (highlighting a text
 * selection also asks the user to enter text).
 */
public class InstantHighlightCommentCreationModeHandler extends HighlightAnnotationModeHandler {

    public InstantHighlightCommentCreationModeHandler(@NonNull AnnotationCreationSpecialModeHandler specialModeHandler,
                                                      @NonNull AnnotationToolVariant toolVariant) {
        super(specialModeHandler, toolVariant);
    }

    @NonNull
    @Override
    public AnnotationTool getAnnotationTool() {
        return AnnotationTool.INSTANT_HIGHLIGHT_COMMENT;
    }

    @Override
    public boolean mergeMarkupAnnotations() {
        return false;
    }

    @Override
    public void onNewAnnotationAdded(@NonNull BaseRectsAnnotation annotation, @NonNull AnnotationCreationSpecialModeHandler specialModeHandler) {
        // The base handling runs first, and only then is the editor opened on that same
        // annotation.
        super.onNewAnnotationAdded(annotation, specialModeHandler);
        specialModeHandler.showAnnotationEditor(annotation);
    }

    @Override
    @Nullable
    public HighlightAnnotation createAnnotation(@NonNull List<RectF> bounds) {
        HighlightAnnotation annotation = super.createAnnotation(bounds);
        // When the base class builds no annotation, nothing is flagged and null is passed on to
        // the caller.
        if (annotation == null) {
            return null;
        }
        // The flag is set before the annotation is returned, so it already marks a comment root
        // when the caller adds it.
        annotation.getInternal().markAsInstantCommentRoot();
        return annotation;
    }
}
