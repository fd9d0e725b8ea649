/*
 * Ties a PolylineShape delegate to the shared polyline behavior. All point, style and line-end
 * syncing with PolylineAnnotation comes from BasePolylineAnnotationShape, and this class only
 * supplies constructors.
 */
package com.pspdfkit.internal.annotations.shapes.annotations;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.pspdfkit.annotations.LineEndType;
import com.pspdfkit.internal.annotations.shapes.PolylineShape;
import com.pspdfkit.ui.inspector.views.BorderStylePreset;

import util.AnnotationEditingState;

public class PolylineAnnotationShape extends BasePolylineAnnotationShape<PolylineShape> {

    /**
     * Creates a new {@link PolylineAnnotationShape} with a default {@link PolylineShape}.
     */
    public PolylineAnnotationShape() {
        super(new PolylineShape());
    }

    /**
     * Creates a new {@link PolylineAnnotationShape} with the given drawing properties.
     */
    public PolylineAnnotationShape(
            @ColorInt int color, @ColorInt int fillColor, float borderWidth, float alpha, @NonNull BorderStylePreset borderStylePreset,
            @NonNull AnnotationEditingState<LineEndType, LineEndType> lineEnds) {
        super(new PolylineShape(color, fillColor, borderWidth, alpha, borderStylePreset, lineEnds));
    }

    /**
     * Wraps the given delegate as it is, so the shape keeps that delegate's existing points and
     * style.
     */
    public PolylineAnnotationShape(PolylineShape pointShape) {
        super(pointShape);
    }
}
