package com.pspdfkit.internal.annotations.shapes.annotations;

import android.graphics.Matrix;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.annotations.shapes.Shape;
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties;

/**
 * An extension to {@link Shape} interface that can be used to represent an {@link Annotation}.
 */
public interface AnnotationShape extends Shape {
    /**
     * Updates the given annotation with the drawing shape's properties.
     *
     * @param model The annotation to be updated.
     * @param matrix A {@link Matrix} to transform the view coordinates of the shape to PDF coordinates.
     * @param scale A scale to scale the view coordinates of the shape to PDF coordinates.
     *
     * @return True if the annotation was updated, false otherwise.
     */
    boolean applyToAnnotation(@NonNull Annotation model, @NonNull Matrix matrix, float scale);

    /**
     * Creates an annotation of this shape's type, and applies the shape's properties to it.
     *
     * @param pageIndex The page index for the newly created annotation.
     * @param matrix A {@link Matrix} to transform the view coordinates of the shape to PDF coordinates.
     * @param scale A scale to scale the view coordinates of the shape to PDF coordinates.
     *
     * @return An {@link Annotation} instance, or null if the annotation couldn't be created.
     */
    @Nullable
    Annotation createAnnotation(int pageIndex, @NonNull Matrix matrix, float scale);

    /**
     * Updates the shape with the given annotation that should be duplicated.
     *
     * @param model The annotation model to be duplicated.
     * @param matrix A {@link Matrix} to transform the view coordinates of the shape to PDF coordinates.
     * @param scale A scale to scale the view coordinates of the shape to PDF coordinates.
     *
     * @return True if the annotation was updated, false if no update was performed.
     */
    default boolean setAnnotation(@NonNull Annotation model, @NonNull Matrix matrix, float scale) {
        // The two-argument form treats the shape as finished, so callers that keep adding points
        // must use the four-argument form with finish set to false.
        return setAnnotation(model, matrix, scale, true);
    }

    /**
     * Updates the shape with the given annotation that should be duplicated.
     *
     * @param model The annotation model to be updated.
     * @param matrix A {@link Matrix} to transform the view coordinates of the shape to PDF coordinates.
     * @param scale  A scale to scale the view coordinates of the shape to PDF coordinates.
     * @param finish Set to true if the shape is finished, or set to false if you want to add points to the shape.
     *
     * @return True if the annotation was updated, false if no update was performed.
     */
    boolean setAnnotation(@NonNull Annotation model, @NonNull Matrix matrix, float scale, boolean finish);

    /**
     * Returns the measurement text of the shape if there is any.
     */
    @Nullable
    default String getMeasurementText() {
        // Shapes that carry no measurement report no text; implementations that measure override
        // this.
        return null;
    }

    /**
     * Returns true if this shape has a valid {@link MeasurementProperties}.
     */
    default boolean isMeasurement() {
        // Defaults to false so only shapes that hold measurement properties are treated as
        // measurements.
        return false;
    }

    /**
     * Does nothing by default, so shapes without measurement support silently ignore the
     * properties.
     */
    default void setMeasurementProperties(@NonNull MeasurementProperties measurementProperties) {
    }

    /**
     * Show measurement text annotation controls at too small line case
     */
    default boolean showMeasurementText(boolean show) {
        // Returns false by default, meaning the request was not handled.
        return false;
    }
}
