/*
 * Maps a line delegate onto a LineAnnotation. The shape's first stored point becomes the
 * annotation's start and its second point the end. Any further points are ignored, and with fewer
 * than two points nothing is applied or created. Style and line ends are handled by the inherited
 * updateAnnotationProperties after the points are set.
 */
package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.LineAnnotation;
import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.annotations.shapes.LineShape;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import util.AnnotationEditingState;

import java.util.List;
import java.util.Objects;

public class LineAnnotationShape extends BasePolylineAnnotationShape<LineShape> {

    /**
     * Creates a new {@link LineAnnotationShape} with a default {@link LineShape}.
     */
    public LineAnnotationShape() {
        super(new LineShape());
    }

    /**
     * Creates a new {@link LineAnnotationShape} with the given drawing properties.
     */
    public LineAnnotationShape(
            @ColorInt int color, @ColorInt int fillColor, float borderWidth, float alpha, @NonNull BorderStylePreset borderStylePreset,
            @NonNull AnnotationEditingState<LineEndType, LineEndType> lineEnds) {
        super(new LineShape(color, fillColor, borderWidth, alpha, borderStylePreset, lineEnds));
    }

    public LineAnnotationShape(LineShape pointShape) {
        super(pointShape);
    }

    /**
     * Each call converts the whole point list to PDF coordinates and then picks one element, so
     * start and end come from two separate conversions.
     */
    @Nullable
    private PointF getEndInPdfCoordinates(@NonNull Matrix matrix, float zoom) {
        final List<PointF> unscaledPoints = getPointsInPdfCoordinates(matrix, zoom);
        if (unscaledPoints.size() < 2) {
            // There is no end point without at least 2 points.
            return null;
        }
        return unscaledPoints.get(1);
    }

    @Nullable
    private PointF getStartInPdfCoordinates(@NonNull Matrix matrix, float zoom) {
        final List<PointF> unscaledPoints = getPointsInPdfCoordinates(matrix, zoom);
        if (unscaledPoints.size() < 2) {
            // There is no start point without at least 2 points.
            return null;
        }
        return unscaledPoints.get(0);
    }

    @Override
    public boolean applyToAnnotation(@NonNull Annotation model, @NonNull Matrix matrix, float scale) {
        // This override replaces the polyline logic, so the annotation's start/end pair is used
        // instead of a point list.
        if (!(model instanceof LineAnnotation)) {
            throw new IllegalArgumentException("You need to pass a LineAnnotation to this shape.");
        }

        final LineAnnotation lineAnnotation = (LineAnnotation) model;
        final PointF startPoint = getStartInPdfCoordinates(matrix, scale);
        final PointF endPoint = getEndInPdfCoordinates(matrix, scale);
        if (startPoint == null || endPoint == null) {
            // Do not apply if start or end is null.
            return false;
        }

        boolean updated = false;
        final AnnotationEditingState<PointF, PointF> points = lineAnnotation.getPoints();
        // The pair is compared element by element, so the annotation is rewritten if either the
        // start or the end moved.
        if (!Objects.equals(points.first, startPoint) || !Objects.equals(points.second, endPoint)) {
            lineAnnotation.setPoints(startPoint, endPoint);
            updated = true;
        }

        // Apply other properties.
        return updateAnnotationProperties(model) | updated;
    }

    @Nullable
    @Override
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix matrix, float scale) {
        final PointF startPoint = getStartInPdfCoordinates(matrix, scale);
        final PointF endPoint = getEndInPdfCoordinates(matrix, scale);
        if (startPoint == null || endPoint == null) {
            return null;
        }

        // Construction goes through createLineAnnotation, so a subclass overriding that method
        // changes the annotation type created here while keeping the point and property handling.
        final LineAnnotation newAnnotation = createLineAnnotation(pageIndex, startPoint, endPoint);
        updateAnnotationProperties(newAnnotation);
        return newAnnotation;
    }

    @NonNull
    public LineAnnotation createLineAnnotation(int pageIndex, @NonNull PointF startPoint, @NonNull PointF endPoint) {
        return new LineAnnotation(pageIndex, startPoint, endPoint);
    }
}
