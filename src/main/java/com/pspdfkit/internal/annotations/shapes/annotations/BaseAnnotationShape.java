/*
 * Wraps a BaseShape delegate so it can act as an AnnotationShape, forwarding drawing, point input,
 * progress, validity and measurement calls to the delegate unchanged. Style properties move in two
 * directions: setAnnotation copies color, fill color, alpha and stroke width from an annotation
 * into the delegate, and updateAnnotationProperties copies the same four values from the delegate
 * back onto an annotation. Each direction reports whether anything differed, so callers can tell
 * when nothing changed. The base createAnnotation returns null, so subclasses that build
 * annotations must override it.
 */
package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.InkAnnotation;
import com.pspdfkit.internal.annotations.shapes.BaseShape;
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties;

public class BaseAnnotationShape<DrawingShape extends BaseShape> implements AnnotationShape {

    /** The {@link BaseShape} used for drawing. */
    @NonNull
    protected final DrawingShape drawingShape;

    /**
     * Creates a new base shape for creating a new annotation.
     */
    public BaseAnnotationShape(@NonNull DrawingShape delegate) {
        this.drawingShape = delegate;
    }

    /**
     * Ink annotations store their stroke size as a line width rather than a border width, so the
     * value to compare is chosen by annotation type. The cast relies on the INK type meaning the
     * object is an InkAnnotation.
     */
    private float getBorderWidth(Annotation model) {
        return model.getType() == AnnotationType.INK ? ((InkAnnotation) model).getLineWidth() : model.getBorderWidth();
    }

    @Override
    public void addPoint(@NonNull PointF point, @NonNull Matrix pageMatrix, float pageScale) {
        drawingShape.addPoint(point, pageMatrix, pageScale);
    }

    @Override
    public boolean applyToAnnotation(@NonNull Annotation model, @NonNull Matrix matrix, float scale) {
        // Only style properties are written here. Matrix and scale are unused because this level
        // has no geometry to convert; subclasses add point handling.
        return updateAnnotationProperties(model);
    }

    @Nullable
    @Override
    public Annotation createAnnotation(int pageIndex, @NonNull Matrix matrix, float scale) {
        return null;
    }

    @UiThread
    @Override
    public final void draw(@NonNull Canvas canvas, @NonNull Paint shapePaint, @NonNull Paint holoPaint) {
        drawingShape.draw(canvas, shapePaint, holoPaint);
    }

    @UiThread
    @Override
    public final void drawUnscaled(@NonNull Canvas canvas, @NonNull Paint shapePaint, @NonNull Paint holoPaint) {
        drawingShape.drawUnscaled(canvas, shapePaint, holoPaint);
    }

    @Override
    public DrawingProgress getDrawingProgress() {
        return drawingShape.getDrawingProgress();
    }

    @Override
    public String getMeasurementText() {
        return drawingShape.getMeasurementValueText();
    }

    @Override
    public void hide() {
        drawingShape.hide();
    }

    @Override
    public boolean isMeasurement() {
        return drawingShape.getMeasurementProperties() != null;
    }

    @Override
    public boolean isShapeValid() {
        return drawingShape.isShapeValid();
    }

    @Override
    public boolean setAnnotation(@NonNull Annotation model, @NonNull Matrix matrix, float scale, boolean finish) {
        // Each property is compared before it is set, so the result is true only if at least one
        // of the four values in the shape changed. For example, an annotation that differs only in
        // alpha sets just the alpha and returns true. Matrix, scale and finish are not used at
        // this level.
        boolean isDirty = false;
        if (drawingShape.getColor() != model.getColor()) {
            drawingShape.setColor(model.getColor());
            isDirty = true;
        }
        if (drawingShape.getFillColor() != model.getFillColor()) {
            drawingShape.setFillColor(model.getFillColor());
            isDirty = true;
        }
        if (drawingShape.getAlpha() != model.getAlpha()) {
            drawingShape.setAlpha(model.getAlpha());
            isDirty = true;
        }
        if (drawingShape.getStrokeWidth() != getBorderWidth(model)) {
            drawingShape.setStrokeWidth(getBorderWidth(model));
            isDirty = true;
        }
        return isDirty;
    }

    @Override
    public boolean setCurrentPageScaleAndMatrix(float newScale, @NonNull Matrix pageMatrix) {
        return drawingShape.setCurrentPageScaleAndMatrix(newScale, pageMatrix);
    }

    @Override
    public void setDrawingProgress(@NonNull DrawingProgress drawingProgress) {
        drawingShape.setDrawingProgress(drawingProgress);
    }

    @Override
    public void setMeasurementProperties(@NonNull MeasurementProperties measurementProperties) {
        drawingShape.setMeasurementProperties(measurementProperties);
    }

    @Override
    public boolean showMeasurementText(boolean show) {
        return drawingShape.showMeasurementText(show);
    }

    /**
     * Updates the given annotation with shape's properties.
     *
     * @param annotation The {@link Annotation} to update.
     *
     * @return True if the annotation was updated, false otherwise.
     */
    public boolean updateAnnotationProperties(@NonNull Annotation annotation) {
        // Values flow from the shape onto the annotation, the reverse of setAnnotation. Only
        // differing values are written, so an annotation that already matches is left untouched
        // and false is returned. Stroke width is written through setBorderWidth for every
        // annotation type.
        boolean updated = false;
        if (drawingShape.getColor() != annotation.getColor()) {
            annotation.setColor(drawingShape.getColor());
            updated = true;
        }
        if (drawingShape.getFillColor() != annotation.getFillColor()) {
            annotation.setFillColor(drawingShape.getFillColor());
            updated = true;
        }
        if (drawingShape.getAlpha() != annotation.getAlpha()) {
            annotation.setAlpha(drawingShape.getAlpha());
            updated = true;
        }
        if (drawingShape.getStrokeWidth() != annotation.getBorderWidth()) {
            annotation.setBorderWidth(drawingShape.getStrokeWidth());
            updated = true;
        }
        return updated;
    }
}
