package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Matrix;
import android.graphics.PointF;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.internal.annotations.shapes.ErasableShape;
import com.pspdfkit.internal.annotations.shapes.InkShape;
import com.pspdfkit.internal.annotations.shapes.helpers.EraserHelper;
import com.pspdfkit.internal.utilities.TransformationUtils;
import com.pspdfkit.internal.utilities.Utilities;

import java.util.ArrayList;
import java.util.List;

/**
 * Shape adapter that encapsulates an {@link InkAnnotation}.
 * <p>
 * Uses {@link InkShape} as a delegate.
 */
public class InkAnnotationShape extends BaseAnnotationShape<InkShape> implements ErasableShape {

    /**
     * Erased lines are already in unscaled view coordinates, so they are stored again through an
     * identity matrix at scale 1.
     */
    private final Matrix identityMatrix = new Matrix();

    /**
     * Set once when the shape is created; the end time is set when drawing progress reaches DONE.
     */
    private final long startDrawingTime;

    private long endDrawingTime;

    private int annotationLinesHashCode;

    /**
     * Creates a new {@link InkAnnotationShape} with a default {@link InkShape}.
     */
    public InkAnnotationShape() {
        super(new InkShape());
        this.startDrawingTime = System.currentTimeMillis();
    }

    /**
     * Creates a new {@link InkAnnotationShape} with the given drawing properties.
     */
    public InkAnnotationShape(@ColorInt int color, @ColorInt int fillColor, float strokeWidth, float alpha) {
        super(new InkShape(color, fillColor, strokeWidth, alpha));
        this.startDrawingTime = System.currentTimeMillis();
    }

    /**
     * Updates the shape's lines with the lines of the given ink annotation.
     *
     * @param model The annotation whose lines are taken.
     * @param matrix A {@link Matrix} to transform the view coordinates of the shape to PDF coordinates.
     * @param scale  A scale to scale the view coordinates of the shape to PDF coordinates.
     *
     * @return True if the shape's lines were updated, false if no update was performed.
     */
    private boolean updateInkLines(@NonNull InkAnnotation model, @NonNull Matrix matrix, float scale) {
        // A null line list from the annotation is treated as empty, so its hash can still be
        // compared.
        final List<List<PointF>> annotationLines = Utilities.listOrEmpty(model.getLines());
        final int linesHashCode = annotationLines.hashCode();
        // Equal hashes are taken to mean equal lines, so a hash collision would skip a real
        // update.
        if (annotationLinesHashCode == linesHashCode) {
            // If the hash code didn't change, then don't bother doing expensive transformations.
            return false;
        }
        annotationLinesHashCode = linesHashCode;

        final Matrix unscaledMatrix = new Matrix(matrix);
        unscaledMatrix.postScale(1f / scale, 1f / scale);
        List<List<PointF>> viewLines = new ArrayList<>(annotationLines.size());
        for (List<PointF> lines : annotationLines) {
            final List<PointF> viewLine = new ArrayList<>(lines.size());
            for (PointF point : lines) {
                final PointF viewPoint = new PointF();
                TransformationUtils.convertPdfPointToViewPoint(point, viewPoint, unscaledMatrix);
                //noinspection ConstantConditions
                viewLine.add(viewPoint);
            }
            viewLines.add(viewLine);
        }

        boolean updated = false;
        if (!getLines().equals(viewLines)) {
            updated = true;
            drawingShape.setLines(viewLines, matrix, scale, true);
            // Marking the shape DONE also records the end drawing time.
            setDrawingProgress(DrawingProgress.DONE);
        }
        return updated;
    }

    @Override
    public boolean applyToAnnotation(@NonNull Annotation model, @NonNull Matrix matrix, float scale) {
        // Ink annotations are not updated from this shape.
        return false;
    }

    @Nullable
    @Override
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix matrix, float scale) {
        // Ink annotations are not created from this shape.
        return null;
    }

    @Override
    public boolean eraseAt(float x, float y, float radius) {
        final PointF erasingPoint = new PointF(x, y);
        List<List<PointF>> lines = drawingShape.getLines();
        // Works on the shape's current lines; if erasing changes nothing, the shape is left
        // untouched and false is returned.
        lines = EraserHelper.eraseLines(lines, drawingShape.getStrokeWidth(), radius, erasingPoint);

        if (!drawingShape.getLines().equals(lines)) {
            drawingShape.setLines(lines, identityMatrix, 1f, true);
            return true;
        }
        return false;
    }

    public float getAlpha() {
        return drawingShape.getAlpha();
    }

    public float getBorderWidth() {
        return drawingShape.getStrokeWidth();
    }

    public int getColor() {
        return drawingShape.getColor();
    }

    /** Returns the time when the drawing finished, in milliseconds since Jan. 1, 1970, midnight GMT. */
    public long getEndDrawingTime() {
        return endDrawingTime;
    }

    public int getFillColor() {
        return drawingShape.getFillColor();
    }

    /** Returns the unscaled first point of the shape or null if the shape has no points. */
    @Nullable
    public PointF getFirstPoint() {
        List<List<PointF>> lines = drawingShape.getLines();
        if (lines.isEmpty()) {
            return null;
        } else {
            List<PointF> firstList = lines.get(0);
            if (firstList.isEmpty()) {
                return null;
            } else {
                return firstList.get(0);
            }
        }
    }

    @NonNull
    public List<List<PointF>> getLines() {
        return drawingShape.getLines();
    }

    @NonNull
    public List<List<PointF>> getLinesInPdfCoordinates(@NonNull Matrix matrix, float scale) {
        List<List<PointF>> viewLines = drawingShape.getLines();
        List<List<PointF>> pdfLines = new ArrayList<>(viewLines.size());

        // Each view point is multiplied by the scale first because the stored lines are unscaled;
        // for example, (50, 20) at scale 2 becomes (100, 40) before the matrix maps it.
        for (List<PointF> viewLine : viewLines) {
            // Scale up so the unscaled view lines are mapped correctly.
            List<PointF> viewPoints = new ArrayList<>();
            for (PointF viewPoint : viewLine) {
                viewPoints.add(new PointF(viewPoint.x * scale, viewPoint.y * scale));
            }

            // Next get the PDF point.
            TransformationUtils.convertViewPointsToPdfPoints(viewPoints, matrix);
            pdfLines.add(viewPoints);
        }
        return pdfLines;
    }

    public long getStartDrawingTime() {
        return startDrawingTime;
    }

    /** @return True when the drawing shape is dirty. */
    public boolean isDirty() {
        return drawingShape.isDirty();
    }

    @Override
    public boolean setAnnotation(@NonNull Annotation model, @NonNull Matrix matrix, float scale, boolean finish) {
        // Pending unsaved strokes win: while the shape is dirty the annotation is not read into
        // it.
        if (drawingShape.isDirty()) {
            return false;
        }
        if (!(model instanceof InkAnnotation)) {
            throw new IllegalArgumentException("setAnnotation is implemented only for InkAnnotations.");
        }

        // Set points and other properties.
        boolean updated = updateInkLines((InkAnnotation) model, matrix, scale);
        // Lines are applied before the style so that both run; the OR still records the style
        // update.
        updated |= super.setAnnotation(model, matrix, scale, finish);

        // We finished adding the points to this shape.
        drawingShape.clearDirty();
        return updated;
    }

    @Override
    public void setDrawingProgress(@NonNull DrawingProgress drawingProgress) {
        super.setDrawingProgress(drawingProgress);
        if (drawingProgress == DrawingProgress.DONE) {
            endDrawingTime = System.currentTimeMillis();
        }
    }
}
