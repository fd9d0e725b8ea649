/*
 * Adds point geometry to the border-style annotation shape for line-like delegates. When
 * setAnnotation loads an annotation, its PDF points are converted to unscaled view points and
 * pushed into the delegate. A hash of the last converted point list lets an unchanged annotation
 * skip that conversion. addPoint clears the hash, because the delegate's points now come from user
 * input rather than the annotation. The remaining methods expose the delegate's points, in view or
 * PDF coordinates, along with its editing controls.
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
import com.pspdfkit.internal.annotations.shapes.BaseLineShape;
import com.pspdfkit.internal.utilities.PresentationUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;

import util.AnnotationEditingState;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class BaseLineAnnotationShape<ShapeDelegate extends BaseLineShape> extends BorderAnnotationShape<ShapeDelegate> {

    /**
     * Hash of the annotation point list last converted by setAnnotationPoints. It is zero after
     * construction and after each addPoint.
     */
    private int annotationPointsHashCode;

    public BaseLineAnnotationShape(ShapeDelegate delegate) {
        super(delegate);
    }

    private boolean setAnnotationPoints(@NonNull Annotation model, @NonNull Matrix matrix, float scale, boolean finish) {
        // First check if we haven't handled this line already. This is faster then doing
        // a potenitally expensive geometry conversion.
        List<PointF> annotationLines = PresentationUtils.getPoints(model);
        //noinspection ConstantConditions
        int hash = annotationLines.hashCode();
        // A matching hash means this point list was already converted, so false is returned
        // without comparing against the delegate's current points.
        if (annotationPointsHashCode == hash) {
            return false;
        }
        annotationPointsHashCode = hash;

        // Dividing by the page scale yields the unscaled view coordinates the delegate stores. At
        // scale 2, a PDF point that the page matrix maps to view (200, 100) ends up as (100, 50).
        // The copy leaves the caller's matrix unchanged.
        final Matrix unscaledMatrix = new Matrix(matrix);
        unscaledMatrix.postScale(1f / scale, 1f / scale);

        List<PointF> viewLines = new ArrayList<>(annotationLines.size());
        for (PointF line : annotationLines) {
            PointF viewLine = new PointF();
            TransformationUtils.convertPdfPointToViewPoint(line, viewLine, unscaledMatrix);
            viewLines.add(viewLine);
        }

        List<PointF> drawingShapePoints = drawingShape.getPoints();
        // Fewer than two delegate points always counts as a change, so an empty or just-started
        // shape receives the annotation's points even when the lists are equal. The shape is
        // finished only when its points are actually replaced.
        final boolean shapeChanged = drawingShapePoints.size() < 2 || !viewLines.equals(drawingShapePoints);
        if (shapeChanged) {
            //noinspection ConstantConditions
            drawingShape.setPoints(viewLines);
            if (finish) {
                //noinspection ConstantConditions
                drawingShape.finish();
            }
        }

        return shapeChanged;
    }

    @Override
    public void addPoint(@NonNull PointF newPoint, @NonNull Matrix pageMatrix, float pageScale) {
        // Reset last known hash code, because we are now drawing a new annotation.
        annotationPointsHashCode = 0;
        super.addPoint(newPoint, pageMatrix, pageScale);
    }

    public final void finish() {
        drawingShape.finish();
    }

    /** Returns the unscaled first point of the shape or null if the shape has no points. */
    @Nullable
    public final PointF getFirstPoint() {
        List<PointF> points = drawingShape.getPoints();
        if (points.isEmpty()) {
            return null;
        } else {
            return points.get(0);
        }
    }

    /** Returns the unscaled last point of the shape or null if the shape has no points. */
    @Nullable
    public final PointF getLastPoint() {
        final List<PointF> points = drawingShape.getPoints();
        if (points.isEmpty()) {
            return null;
        } else {
            // With more than two points, the second-to-last element is returned; with one or two
            // points, the first element is returned.
            if (drawingShape.getPoints().size() > 2) {
                return drawingShape.getPoints().get(drawingShape.getPoints().size() - 2);
            } else {
                return drawingShape.getPoints().get(0);
            }
        }
    }

    public int getNumberOfPoints() {
        return drawingShape.getPoints().size();
    }

    @NonNull
    public List<PointF> getPoints() {
        return drawingShape.getPoints();
    }

    @NonNull
    public List<PointF> getPointsInPdfCoordinates(@NonNull Matrix matrix, float scale) {
        final List<PointF> viewPoints = drawingShape.getPoints();
        final ArrayList<PointF> pdfPoints = new ArrayList<>(viewPoints.size());
        for (PointF viewPoint : viewPoints) {
            pdfPoints.add(TransformationUtils.getUnscaledViewPointAsPdfPoint(viewPoint, matrix, scale));
        }
        return pdfPoints;
    }

    public boolean hasProperties(
            @ColorInt final int color, @ColorInt final int fillColor, float borderWidth, @NonNull BorderStyle borderStyle,
            @NonNull BorderEffect borderEffect, float borderEffectIntensity, @Nullable List<Integer> dashArray,
            @FloatRange(from = 0.0, to = 1.0) final float alpha, @NonNull AnnotationEditingState<LineEndType, LineEndType> lineEnds) {
        // The line ends argument is not compared at this level; BasePolylineAnnotationShape adds
        // that check.
        return drawingShape.getColor() == color &&
                drawingShape.getFillColor() == fillColor && drawingShape.getStrokeWidth() == borderWidth &&
                drawingShape.getBorderStyle() == borderStyle &&
                drawingShape.getBorderEffect() == borderEffect &&
                drawingShape.getBorderEffectIntensity() == borderEffectIntensity &&
                Objects.equals(drawingShape.getDashArray(), dashArray) && drawingShape.getAlpha() == alpha;
    }

    public final void removeLastPoint() {
        drawingShape.removeLastPoint();
    }

    @Override
    public boolean setAnnotation(@NonNull Annotation model, @NonNull Matrix matrix, float scale, boolean finish) {
        // Style properties are synced first, then points. The |= keeps the result true if either
        // step changed anything, and the point step still runs when the style step already
        // reported a change.
        boolean updated = super.setAnnotation(model, matrix, scale, finish);

        // Set annotation points.
        updated |= setAnnotationPoints(model, matrix, scale, finish);

        return updated;
    }

    public final void setTouching(boolean touching) {
        drawingShape.setTouching(touching);
    }
}
