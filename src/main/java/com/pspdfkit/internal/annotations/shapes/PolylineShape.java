package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.annotations.measurements.MeasurementMode;
import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import util.AnnotationEditingState;

import java.util.ArrayList;
import java.util.List;

/**
 * A polyline shape with optional line ends and cloudy border effect.
 */
public class PolylineShape extends BaseLineShape {

    @NonNull protected final Path path = new Path();
    @NonNull private final Path scaledPath = new Path();

    /**
     * The line-end size grows with stroke width by this slope, on top of
     * lineEndLengthConstantTerm.
     */
    private final float lineLengthSlope = 1.75f;
    protected float firstLineAngle = 0;
    protected float lastLineAngle = 0;

    private float lineEndLengthConstantTerm = 12.0f;

    @NonNull private AnnotationEditingState<LineEndType, LineEndType> lineEnds;

    public PolylineShape() {
        this(0, 0, 1.f, 1.f, BorderStylePreset.SOLID, new AnnotationEditingState<>(LineEndType.NONE, LineEndType.NONE));
    }

    public PolylineShape(final int lineColor, final int fillColor, final float unscaledBorderEffectIntensity,
                         final float alpha, @NonNull final BorderStylePreset borderStylePreset,
                         @NonNull final AnnotationEditingState<LineEndType, LineEndType> lineEnd) {
        super(lineColor, fillColor, unscaledBorderEffectIntensity, alpha, borderStylePreset);
        this.lineEnds = lineEnd;
    }

    @NonNull
    public AnnotationEditingState<LineEndType, LineEndType> getLineEnds() {
        return lineEnds;
    }

    public void setLineEnds(@NonNull final AnnotationEditingState<LineEndType, LineEndType> lineEnds) {
        this.lineEnds = lineEnds;
    }

    @Override
    public void calculateDrawingParams() {
        super.calculateDrawingParams();

        // This calculates a width *change* for the line head polygon, per line thickness.
        lineEndLengthConstantTerm = TransformationUtils.convertPdfSizeToViewSize(12.0f, pdfPointsToPageViewTransformation) / currentPageScale;
    }

    @Override
    public void drawInner(@NonNull final Canvas canvas, @NonNull final Paint strokePaint,
                             @Nullable final Paint fillPaint, final float scale) {

        if (points.size() < 2) {
            // If it doesn't have at least two points, then this shape is not valid for drawing.
            return;
        }

        // Getting the important points for head and tail and middle control points.
        final PointF startPoint = points.get(0);
        // For a two-point line, this is also the end point. The identity checks below rely on that
        // to avoid adding the end twice.
        final PointF firstControlPoint = points.get(1);

        final PointF lastControlPoint = points.get(points.size() - 2);
        final PointF endPoint = points.get(points.size() - 1);

        // Calculating the line end drawing parameters on the old points. So that lines are not cut when we adjust line ends.
        final CalculatedLineEndValues firstLineEndValues = calculateLineEndLocation(lineEnds.first, startPoint, firstControlPoint);
        // The angles are stored in fields because the measurement text drawing reads them later.
        firstLineAngle = firstLineEndValues.angle;
        final CalculatedLineEndValues lastLineEndValues =  calculateLineEndLocation(lineEnds.second, endPoint, lastControlPoint);
        lastLineAngle = lastLineEndValues.angle;

        if (!hasCloudyBorderEffect()) {
            // Calculating the points on the line where the line head ends and the line tail begins.
            // This is done because we want the lines to end at the center of the line heads and not
            // continue to the center of the points.
            path.reset();
            path.moveTo(firstLineEndValues.x, firstLineEndValues.y);
            // The comparison is by reference. It is true only when there are exactly two points,
            // and then the shortened end replaces the raw end point.
            if (firstControlPoint == endPoint) {
                path.lineTo(lastLineEndValues.x, lastLineEndValues.y);
            } else {
                path.lineTo(firstControlPoint.x, firstControlPoint.y);
            }

            // Interior points (indices 2..size-2) are kept unchanged. Only the first and last
            // segments are shortened for the line ends.
            if (points.size() > 3) {
                for (int i = 2; i < points.size() - 1; i++) {
                    path.lineTo(points.get(i).x, points.get(i).y);
                }
            }
            if (firstControlPoint != endPoint) {
                path.lineTo(lastLineEndValues.x, lastLineEndValues.y);
            }
        } else {
            // The cloudy border is built from the polygon points with the adjusted line end positions.
            final List<PointF> pointList = new ArrayList<>(points.size());
            pointList.add(new PointF(firstLineEndValues.x, firstLineEndValues.y));

            if (firstControlPoint == endPoint) {
                pointList.add(new PointF(lastLineEndValues.x, lastLineEndValues.y));
            } else {
                pointList.add(new PointF(firstControlPoint.x, firstControlPoint.y));
            }

            if (points.size() > 3) {
                for (int i = 2; i < points.size() - 1; i++) {
                    pointList.add(points.get(i));
                }
            }
            if (firstControlPoint != endPoint) {
                pointList.add(new PointF(lastLineEndValues.x, lastLineEndValues.y));
            }

            // The cloudy path is written into the same path field, which replaces whatever was
            // drawn before.
            CloudyBorderPathFactory.createCloudyBorderPathForPolygon(pointList, unscaledBorderEffectIntensity, path, false);
        }

        if (scale != 1.f) {
            // Scaling goes into scaledPath, so path stays in unscaled coordinates for the next
            // draw.
            final Matrix scaleTransformation = new Matrix();
            scaleTransformation.setScale(scale, scale);
            DrawingUtils.transformPath(path, scaledPath, scaleTransformation);
            canvas.drawPath(scaledPath, strokePaint);
        } else {
            canvas.drawPath(path, strokePaint);
        }

        drawMeasurementText(canvas, scale);

        // Drawing the start and endcaps.
        if (lineEnds.first != LineEndType.NONE) {
            // The end is drawn at the original point, not at the shortened one, so the head covers
            // the gap left in the line.
            drawLineEnd(canvas, strokePaint, fillPaint, scale, lineEnds.first, startPoint,
                    getLineEndLength(startPoint, firstControlPoint), firstLineEndValues.angle);
        }
        if (lineEnds.second != LineEndType.NONE) {
            drawLineEnd(canvas, strokePaint, fillPaint, scale, lineEnds.second, endPoint,
                    getLineEndLength(lastControlPoint, endPoint), lastLineEndValues.angle);
        }
    }

    private float getLineEndLength(@NonNull final PointF fromPoint, @NonNull final PointF toPoint) {
        return LineEndsDrawingHelper.getLineEndLength(fromPoint, toPoint, unscaledStrokeWidth,
                                lineLengthSlope, lineEndLengthConstantTerm);
    }

    private CalculatedLineEndValues calculateLineEndLocation(@NonNull final LineEndType lineEndType,
                                                             @NonNull final PointF lineEnd,
                                                             @NonNull final PointF controlPoint) {
        final CalculatedLineEndValues lineEndValues = new CalculatedLineEndValues();
        lineEndValues.x = lineEnd.x;
        lineEndValues.y = lineEnd.y;

        // These hold the control point's coordinates, not distances.
        float distanceX = controlPoint.x;
        float distanceY = controlPoint.y;

        if (lineEndType == LineEndType.NONE) {
            lineEndValues.angle = (float) (Math.PI - Math.atan2(lineEndValues.y - distanceY, distanceX - lineEndValues.x));
            return lineEndValues;
        }

        final float lineEndLength = getLineEndLength(lineEnd, controlPoint);

        // Nudging a coordinate that equals the end's coordinate keeps atan2 and the unit vector
        // defined when both points coincide.
        if (lineEndValues.x == distanceX) {
            distanceX += 0.01f;
        }

        if (lineEndValues.y == distanceY) {
            distanceY += 0.01f;
        }

        // Length of the line section between the line end and its control point.
        float totalLineLength = (float) Math.sqrt(Math.pow(distanceX - lineEndValues.x, 2) +
                Math.pow(distanceY - lineEndValues.y, 2));

        // Sanity check that we don't divide by zero.
        if (totalLineLength <= 0.001f) {
            totalLineLength = 0.001f;
        }

        // Unit vector of the last line section.
        final float unitX = (distanceX - lineEndValues.x) / totalLineLength;
        final float unitY = (distanceY - lineEndValues.y) / totalLineLength;

        // Angle of the last or first line section.
        lineEndValues.angle = (float) (Math.PI - Math.atan2(lineEndValues.y - distanceY, distanceX - lineEndValues.x));

        // Line ends that need the full line are drawn from the annotation end; for the others the
        // line is shortened by the line end length.
        if (!LineEndsDrawingHelper.lineEndNeedsFullLine(lineEndType)) {
            // Calculating the end that has to be drawn on the line.
            lineEndValues.x = unitX * lineEndLength + lineEnd.x;
            lineEndValues.y = unitY * lineEndLength + lineEnd.y;
        } else {
            lineEndValues.x = lineEnd.x;
            lineEndValues.y = lineEnd.y;
        }

        return lineEndValues;
    }

    private void drawLineEnd(@NonNull final Canvas canvas, @NonNull final Paint strokePaint, @Nullable final Paint fillPaint,
                             final float scale, @NonNull final LineEndType lineEndType, @NonNull final PointF lineEnd,
                             final float lineEndLength, final float angle) {

        // If a line can't be drawn, don't draw lines ends.
        if (points.size() < 2) {
            return;
        }

        final Path lineEndPath = LineEndsDrawingHelper.createLineEndPath(lineEndType, unscaledStrokeWidth, lineEndLength);

        // We setup the line end first, then we scale, rotate and move it.
        final Matrix lineEndTransformation = new Matrix();

        // We compose the transformation, first changing the scale so the stroke for example remains relative
        // to the current scale and then we rotate the line end and move it to the desired position.
        lineEndTransformation.setScale(scale, scale);
        // The order is scale, then rotate, then translate, so the head is sized at the current
        // zoom before it is placed at the scaled end point.
        lineEndTransformation.postRotate((float) Math.toDegrees(angle));
        lineEndTransformation.postTranslate(lineEnd.x * scale, lineEnd.y * scale);

        DrawingUtils.transformPath(lineEndPath, scaledPath, lineEndTransformation);

        final PathEffect pathEffect = strokePaint.getPathEffect();
        final Paint.Cap cap = strokePaint.getStrokeCap();

        // We disable the path effect and use a square cap while drawing the line end.
        strokePaint.setPathEffect(null);
        // Dashes or cloud effects and round caps would distort the head outline, so they are
        // turned off only for this draw.
        strokePaint.setStrokeCap(Paint.Cap.SQUARE);

        if (fillPaint != null && LineEndsDrawingHelper.isLineEndFilled(lineEndType) && fillPaint.getColor() != Color.TRANSPARENT) {
            canvas.drawPath(scaledPath, fillPaint);
        }
        canvas.drawPath(scaledPath, strokePaint);

        // We reset the original stroke paint values.
        strokePaint.setPathEffect(pathEffect);
        strokePaint.setStrokeCap(cap);
    }

    private void drawMeasurementText(@NonNull final Canvas canvas, final float scale) {
        final MeasurementProperties measurementProperties = this.measurementProperties;
        // The local copy keeps the null check and later use on the same value.
        if (measurementProperties == null || measurementTextPaint == null || measurementDisplayText == null) {
            return;
        }

        if (measurementProperties.getMode() == MeasurementMode.DISTANCE) {
            drawDistanceMeasurementText(measurementDisplayText, canvas, scale);
        } else {
            drawPerimeterMeasurementText(measurementDisplayText, canvas, scale);
        }
    }

    private void drawDistanceMeasurementText(@NonNull final String distanceMeasurementText,
                                             @NonNull final Canvas canvas, final float scale) {
        final PointF start = points.get(0);
        // Distance text always uses the first segment only.
        final PointF end = points.get(1);

        // Calculate text rotation to be perpendicular to the line.
        double rotationAngle = firstLineAngle;
        // For angles between 90 and 270 degrees the text would read upside down, so it is turned
        // by 180 degrees.
        boolean isUpsideDown = firstLineAngle < Math.PI * 1.5f && firstLineAngle > Math.PI / 2;
        if (isUpsideDown) {
            if (rotationAngle > Math.PI) {
                rotationAngle = rotationAngle - Math.PI;
            } else {
                rotationAngle = rotationAngle + Math.PI;
            }
        }
        double normalizedRotationAngle = Math.toDegrees(rotationAngle);

        // Calculate text position so it is above line, centered and with offset away from line.
        double textOffsetDistance = offsetFromLineToDrawMeasurementText(0f);
        double textOffsetAngle = rotationAngle - (Math.PI / 2); // Offset perpendicular to line.
        double textPositionX = (start.x + end.x) / 2 + Math.cos(textOffsetAngle) * textOffsetDistance;
        double textPositionY = (start.y + end.y) / 2 + Math.sin(textOffsetAngle) * textOffsetDistance;

        // Calculate new coordinates rotated by the same angle as the text had away from (0, 0) where the canvas will be rotated.
        double calculatedRotationAngle = Math.atan2(textPositionY, textPositionX);
        double calculatedDistanceFromOrigin = Math.sqrt(textPositionY * textPositionY + textPositionX * textPositionX);
        float rotationX = (float) (calculatedDistanceFromOrigin * Math.cos(calculatedRotationAngle - rotationAngle));
        float rotationY = (float) (calculatedDistanceFromOrigin * Math.sin(calculatedRotationAngle - rotationAngle));

        canvas.save();

        canvas.rotate((float) normalizedRotationAngle);
        drawMeasurementTextOnPosition(canvas, scale, distanceMeasurementText, rotationX, rotationY);

        canvas.restore();
    }

    private void drawPerimeterMeasurementText(@NonNull final String perimeterMeasurementText,
                                              @NonNull final Canvas canvas, final float scale) {
        final PointF lastPoint = points.get(points.size() - 1);
        float verticalTextOffset = 0f;
        // If line goes downward, position text above, otherwise position text below line.
        if (lastLineAngle > Math.PI && lastLineAngle < Math.PI * 2) {
            verticalTextOffset = -offsetFromLineToDrawMeasurementText(0f);
        } else {
            verticalTextOffset = offsetFromLineToDrawMeasurementText(-6f) + measurementTextPaint.getTextSize();
        }
        float textPositionX = lastPoint.x;
        float textPositionY = lastPoint.y + verticalTextOffset;

        canvas.save();
        drawMeasurementTextOnPosition(canvas, scale, perimeterMeasurementText, textPositionX, textPositionY);
        canvas.restore();
    }

    private float offsetFromLineToDrawMeasurementText(final float subtractFromOffsetSize) {
        // The offset is stroke width plus 14 PDF units, less the given amount. Example: width 2
        // with -6 gives 10.
        final float offsetInPdfUnits = getStrokeWidth() + (subtractFromOffsetSize + 14);
        return TransformationUtils.getUnscaledViewSizeFromPdfPoints(offsetInPdfUnits, pdfPointsToPageViewTransformation, currentPageScale);
    }

    /**
     * The class which describes the values needed for better drawing the first/last line and endcaps.
     */
    public static class CalculatedLineEndValues {
        // The coordinates and angle at which the end or starting shape should be drawn.
        public float x = 0;
        public float y = 0;
        public float angle = 0;

        private CalculatedLineEndValues() {
            // Nothing.
        }
    }
}
