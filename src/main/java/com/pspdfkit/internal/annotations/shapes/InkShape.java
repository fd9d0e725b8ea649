package com.pspdfkit.internal.annotations.shapes;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.internal.utilities.DrawingUtils;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.utils.PdfUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A shape that represents an Ink annotation.
 */
public final class InkShape extends BaseShape {

    private static final int AVERAGE_POINTS_IN_ONE_CURVE = 500;

    // This is a list of lines in the standard PDF format. We keep it around to return it from getters.
    @NonNull private final List<List<PointF>> lines = new ArrayList<>();

    // Paths for the drawing stuff.
    @NonNull private final Path scaledPath = new Path();
    @NonNull private final Matrix scaleTransformation = new Matrix();

    // Temporary list of points for the currently drawn line.
    @NonNull private List<PointF> points = new ArrayList<>(AVERAGE_POINTS_IN_ONE_CURVE);
    @NonNull private final Path path = new Path();

    private boolean isDirty;

    /**
     * Adds a PDF document point to the ink annotation.
     *
     * @param point A PDF document point to add.
     * @param pdfPointsToPageViewTransformation The scale matrix used to scale the PDF points when drawing on canvas.
     */
    @Override
    public void addPoint(@NonNull final PointF point, @NonNull final Matrix pdfPointsToPageViewTransformation,
                            final float scale) {
        // Any added point marks the shape as having unsaved changes, including points added while
        // setLines rebuilds the lines.
        isDirty = true;

        // The first point of a line only moves the pen. No segment is drawn until a second point
        // arrives, so a lone point is drawn separately in drawInner.
        if (points.isEmpty()) {
            path.moveTo(point.x, point.y);
        } else {
            final PointF lastPoint = points.get(points.size() - 1);
            final float controlX = lastPoint.x;
            final float controlY = lastPoint.y;

            // The curve ends halfway between the previous point and the new one, and the previous
            // point is the control. Example: with last (0,0) and new (10,4), the curve ends at
            // (5,2), which smooths corners without overshooting.
            final float nextX = (point.x + controlX) / 2.0f;
            final float nextY = (point.y + controlY) / 2.0f;

            path.quadTo(controlX, controlY, nextX, nextY);
        }

        // Appending after the path update matters, since the previous point is read as the last
        // list element above.
        points.add(point);
    }

    /**
     * Sets the shape to be not dirty
     */
    public void clearDirty() {
        isDirty = false;
    }

    /**
     * Draws the fill, single points and the line path of the shape.
     *
     * @param canvas The canvas used for drawing.
     * @param strokePaint The stroke paint used for the shape drawing.
     * @param fillPaint The paint used to draw the shapes filling background. If null, no fill will be drawn.
     * @param scale Scale factor applied to every point's position.
     */
    @Override
    public void drawInner(@NonNull final Canvas canvas, @NonNull final Paint strokePaint, @Nullable final Paint fillPaint,
                             final float scale) {
        if (fillPaint != null && getFillColor() != Color.TRANSPARENT) {
            // The fill is a rectangle around all lines, padded by the stroke width. It is built
            // from the stored PDF-point lines, not from the path.
            final RectF boundingBox = PdfUtils.boundingBoxFromLines(lines, strokePaint.getStrokeWidth());
            if (scale != 1.f) {
                // The lines are in PDF points, so we transform the bounding box before drawing.
                scaleTransformation.setScale(scale, scale);
                TransformationUtils.transformPdfRect(boundingBox, scaleTransformation);
            }
            canvas.drawRect(boundingBox, fillPaint);
        }

        // In case we have a single point we just draw a circle with line widths diameter.
        for (final List<PointF> line : lines) {
            // Single-point lines never add a segment to the path, so they are drawn here as a
            // point whose size follows the stroke width and round cap.
            if (line.size() == 1) {
                final PointF point = line.get(0);
                // The scale is applied by hand here because the point comes from the unscaled
                // lines.
                canvas.drawPoint(point.x * scale, point.y * scale, strokePaint);
            }
        }

        // If no multipoint path has been set, we do nothing.
        if (path.isEmpty()) {
            return;
        }

        if (scale != 1.f) {
            scaleTransformation.setScale(scale, scale);
            // The unscaled path is kept intact and is copied scaled into scaledPath, so repeated
            // draws at different zooms don't compound.
            DrawingUtils.transformPath(path, scaledPath, scaleTransformation);
            canvas.drawPath(scaledPath, strokePaint);
        } else {
            canvas.drawPath(path, strokePaint);
        }
    }

    public List<List<PointF>> getLines() {
        return lines;
    }

    /**
     * True if the shape is reflecting some unsaved changes. The flag is set each time points
     * or lines are added.
     *
     * @return A boolean value whether the shape has unsaved changes.
     */
    public boolean isDirty() {
        return isDirty;
    }

    @Override
    public boolean isShapeValid() {
        // This only checks the current line, which is the last one started, not the earlier ones.
        return !points.isEmpty();
    }

    /**
     * Set the list of points that will be used for the drawing of the shape.
     *
     * @param lines     A new list of points that will be drawn when data needs to be refreshed on the view.
     * @param transform A transformation used for transforming the new set of points.
     * @param scale The current zoom we are scaling the PDF points.
     * @param needsSmoothStroke A flag determining whether the points need to be interpolated to create a smooth line.
     */
    public void setLines(@NonNull final List<List<PointF>> lines, @NonNull final Matrix transform,
                         final float scale, final boolean needsSmoothStroke) {
        // Clearing also drops the initial list added by the constructor, so a fresh list per line
        // is created below.
        this.lines.clear();
        isDirty = true;
        // The path is rebuilt from scratch, so earlier strokes don't stay drawn.
        path.reset();

        // We differentiate the processing of lines that need to be smoothed out (via interpolated lines - curves)
        // and those which don't.
        if (needsSmoothStroke) {
            // The lines are kept as they are, while the path is built through the InkPathInterpolator.
            this.lines.addAll(lines);

            for (final List<PointF> list : lines) {
                // We need two points for the interpolation.
                if (list.size() < 2) {
                    // Single-point lines are still kept in this.lines and are drawn as points in
                    // drawInner.
                    continue;
                }

                InkPathInterpolator.addCubicBezierToPath(path, list);
            }
        } else {
            // Otherwise every line is rebuilt point by point.
            for (final List<PointF> list : lines) {
                // Each line gets its own list, so addPoint starts with moveTo for it instead of
                // joining it to the previous line.
                points = new ArrayList<>(AVERAGE_POINTS_IN_ONE_CURVE);

                // The list is registered before it is filled. addPoint then fills the same
                // instance that this.lines holds.
                this.lines.add(points);
                for (final PointF point : list) {
                    addPoint(point, transform, scale);
                }
            }
        }
    }

    @Override
    public void updatePaint(@NonNull final Paint strokePaint, @Nullable final Paint fillPaint, final float scale) {
        super.updatePaint(strokePaint, fillPaint, scale); // Updates global attributes.
        strokePaint.setStyle(Paint.Style.STROKE);

        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        strokePaint.setStrokeCap(Paint.Cap.ROUND);
        // Ink strokes are always solid, so any dash or cloud effect left on the shared paint is
        // removed.
        strokePaint.setPathEffect(null);
    }

    public InkShape() {
        this(0, 0, 1.0f, 1.0f);
    }

    public InkShape(final int strokeColor, final int fillColor, final float unscaledStrokeWidth, final float alpha) {
        super(strokeColor, fillColor, unscaledStrokeWidth, alpha);
        // The current points list is also the first entry of lines, so points added directly show
        // up in getLines.
        lines.add(points);
    }
}
