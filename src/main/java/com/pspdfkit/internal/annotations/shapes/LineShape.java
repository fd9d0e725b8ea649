/*
 * Keeps a straight line as a polyline of two points. The first two added points go through the
 * parent's addPoint, and any later point moves the end point instead of being appended, so drawing
 * in PolylineShape sees one segment from start to end.
 */
package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import util.AnnotationEditingState;

/**
 * A straight line shape defined by two points.
 */
public class LineShape extends PolylineShape {

    @Override
    public void addPoint(@NonNull final PointF point, @NonNull final Matrix pdfPointsToPageViewTransformation,
                            final float scale) {
        if (points.size() < 2) {
            super.addPoint(point, pdfPointsToPageViewTransformation, scale);
        } else {
            // With two points already present, the end point's coordinates are overwritten in
            // place, so this path never grows the list past two.
            points.get(1).set(point);

            // The end has moved, so the measurement value text is updated to match.
            updateMeasurementValueText();
        }
    }

    public void setLine(final float xStart, final float yStart, final float xEnd, final float yEnd) {
        final PointF pdfPoint = new PointF(xStart, yStart);
        final PointF convertedPoint = new PointF(xEnd, yEnd);

        // The start is passed first, so it takes the first line end style.
        setPoints(pdfPoint, convertedPoint);
    }

    public LineShape() {
        // Defaults are color 0, stroke intensity and alpha 1, a solid border and no line ends.
        this(0, 0, 1.f, 1.f, BorderStylePreset.SOLID, new AnnotationEditingState<>(LineEndType.NONE, LineEndType.NONE));
    }

    public LineShape(final int lineColor, final int fillColor, final float unscaledBorderEffectIntensity,
                     final float alpha, @NonNull final BorderStylePreset borderStylePreset,
                     @NonNull final AnnotationEditingState<LineEndType, LineEndType> lineEndType) {
        super(lineColor, fillColor, unscaledBorderEffectIntensity, alpha, borderStylePreset, lineEndType);
    }
}
