/*
 * Builds the in-progress shape for the area-measurement polygon tool. Each new shape is a
 * PolygonShape styled with the creation handler's current color, fill, thickness, alpha and border
 * preset. It carries AREA measurement properties built from the handler's scale and precision plus
 * the document's secondary unit. The base polygon handler asks for these instances through
 * getNewShapeInstance. The measurement label of the shape being drawn is toggled when the
 * magnifier is dismissed.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.internal.annotations.shapes.PolygonShape
import com.pspdfkit.internal.annotations.shapes.Shape
import com.pspdfkit.internal.annotations.shapes.annotations.PolygonAnnotationShape
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.internal.utilities.asInternalDocument
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

internal class MeasurementAreaPolygonAnnotationModeHandler(
    handler: AnnotationCreationSpecialModeHandler,
    toolVariant: AnnotationToolVariant
) : BasePolygonAnnotationModeHandler<PolygonAnnotationShape>(handler, toolVariant) {
    override fun getAnnotationTool(): AnnotationTool {
        return AnnotationTool.MEASUREMENT_AREA_POLYGON
    }

    override fun getPageModeHandlerType(): PageModeHandlerType {
        return PageModeHandlerType.POLYGON_ANNOTATIONS
    }

    /**
     * Style values are read from the handler when the base class asks for a new instance, so each
     * shape keeps the style that was current when it was created.
     */
    override fun getNewShapeInstance(): PolygonAnnotationShape {
        val polygonShape = PolygonShape(
            handler.color,
            handler.getFillColor(),
            handler.thickness,
            handler.alpha,
            handler.borderStylePreset
        )
        val measurementValueConfiguration: MeasurementValueConfiguration = handler.getMeasurementValueConfiguration()
        // If the fragment has no document, the safe-call chain yields null and the measurement
        // properties get no secondary unit.
        polygonShape.setMeasurementProperties(
            MeasurementProperties(
                measurementValueConfiguration.scale,
                measurementValueConfiguration.precision,
                MeasurementMode.AREA,
                handler.getFragment().document
                    ?.asInternalDocument()
                    ?.getSecondaryMeasurementUnit()
            )
        )
        return PolygonAnnotationShape(polygonShape)
    }

    /**
     * Runs the base dismissal first. It then shows the measurement text only when the current
     * shape is past IN_PROGRESS, so the label stays hidden while the polygon is still being drawn.
     */
    override fun dismissMagnifierForMeasurementAnnotations() {
        super.dismissMagnifierForMeasurementAnnotations()
        // With no shape being drawn nothing happens, and the cast treats the base handler's
        // current shape as a PolygonAnnotationShape.
        if (currentlyDrawnShape != null) {
            (currentlyDrawnShape as PolygonAnnotationShape?)
                ?.showMeasurementText((currentlyDrawnShape as PolygonAnnotationShape?)?.getDrawingProgress() != Shape.DrawingProgress.IN_PROGRESS)
        }
    }
}
