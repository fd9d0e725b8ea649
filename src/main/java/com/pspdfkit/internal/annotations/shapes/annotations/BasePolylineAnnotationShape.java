/*
 * Connects polyline-style delegates to PolylineAnnotation models. applyToAnnotation and
 * createAnnotation convert the delegate's points to PDF coordinates and do nothing when there are
 * fewer than two. They then copy style and line ends onto the annotation through
 * updateAnnotationProperties. In the other direction, setAnnotation adds line ends read from the
 * annotation on top of the inherited style and point sync, and hasProperties adds the line ends to
 * the inherited style comparison.
 */
package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.BorderEffect;
import com.pspdfkit.annotations.BorderStyle;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.PolylineAnnotation;
import com.pspdfkit.internal.annotations.shapes.PolylineShape;
import com.pspdfkit.internal.utilities.PresentationUtils;

import util.AnnotationEditingState;

import java.util.List;
import java.util.Objects;

abstract class BasePolylineAnnotationShape<ShapeDelegate extends PolylineShape> extends BaseLineAnnotationShape<ShapeDelegate> {

    public BasePolylineAnnotationShape(@NonNull ShapeDelegate delegate) {
        super(delegate);
    }

    @Override
    public boolean applyToAnnotation(@NonNull Annotation model, @NonNull Matrix matrix, float scale) {
        // Any other annotation type is treated as a caller error and throws before anything is
        // modified.
        if (!(model instanceof PolylineAnnotation)) {
            throw new IllegalArgumentException("You need to pass a PolylineAnnotation to this shape.");
        }

        final List<PointF> unscaledPoints = getPointsInPdfCoordinates(matrix, scale);
        if (unscaledPoints.size() < 2) {
            // Do not apply if there are not at least 2 points.
            return false;
        }

        final PolylineAnnotation polylineAnnotation = (PolylineAnnotation) model;
        boolean updated = false;
        // Points are replaced only when they differ from the annotation's current list, so
        // re-applying an unchanged shape reports no point change.
        if (!polylineAnnotation.getPoints().equals(unscaledPoints)) {
            polylineAnnotation.setPoints(unscaledPoints);
            updated = true;
        }

        // The non-short-circuit | makes the style and line-end update run even when the points
        // already changed.
        return updateAnnotationProperties(model) | updated;
    }

    @Nullable
    @Override
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix matrix, float scale) {
        final List<PointF> unscaledPoints = getPointsInPdfCoordinates(matrix, scale);
        if (unscaledPoints.size() < 2) {
            // Return if there are not at least 2 points.
            return null;
        }

        // The new annotation receives the shape's style and line ends before it is returned. The
        // boolean result is not needed for a fresh annotation.
        final PolylineAnnotation newAnnotation = new PolylineAnnotation(pageIndex, unscaledPoints);
        updateAnnotationProperties(newAnnotation);
        return newAnnotation;
    }

    @Override
    public boolean hasProperties(
            @ColorInt final int color, @ColorInt final int fillColor, float borderWidth, @NonNull BorderStyle borderStyle,
            @NonNull BorderEffect borderEffect, float borderEffectIntensity, @Nullable List<Integer> dashArray,
            @FloatRange(from = 0.0, to = 1.0) final float alpha, @NonNull AnnotationEditingState<LineEndType, LineEndType> lineEnds) {
        return super.hasProperties(color, fillColor, borderWidth, borderStyle, borderEffect, borderEffectIntensity, dashArray, alpha, lineEnds) && Objects.equals(
                drawingShape.getLineEnds(), lineEnds);
    }

    @Override
    public boolean setAnnotation(@NonNull Annotation model, @NonNull Matrix matrix, float scale, boolean finish) {
        boolean updated = super.setAnnotation(model, matrix, scale, finish);

        final AnnotationEditingState<LineEndType, LineEndType> lineEnds = PresentationUtils.getLineEnds(model);
        // A null line-end pair from the annotation leaves the shape's line ends as they are rather
        // than clearing them.
        if (!Objects.equals(lineEnds, drawingShape.getLineEnds()) && lineEnds != null) {
            drawingShape.setLineEnds(lineEnds);
            updated = true;
        }

        return updated;
    }

    @Override
    public boolean updateAnnotationProperties(@NonNull Annotation annotation) {
        boolean updated = super.updateAnnotationProperties(annotation);

        final AnnotationEditingState<LineEndType, LineEndType> annotationLineEnds = PresentationUtils.getLineEnds(
                annotation);
        final AnnotationEditingState<LineEndType, LineEndType> shapeLineEnds = drawingShape.getLineEnds();
        // On a mismatch, a null start or end in the shape's pair is written as LineEndType.NONE.
        // If the shape's start is null, for instance, the annotation gets NONE as its start and
        // the shape's end type as its end. The result then also reflects whatever setLineEnds
        // reports.
        if (!Objects.equals(annotationLineEnds, shapeLineEnds)) {
            final LineEndType startType = shapeLineEnds.first != null ? (LineEndType) shapeLineEnds.first : LineEndType.NONE;
            final LineEndType endType = shapeLineEnds.second != null ? (LineEndType) shapeLineEnds.second : LineEndType.NONE;

            updated |= PresentationUtils.setLineEnds(annotation, startType, endType);
        }
        return updated;
    }
}
