/*
 * Draws perimeter measurements as open polylines, built on the shared polygon-drawing handler.
 * Each new shape is a PolylineShape with the creation handler's style and line ends. It carries
 * PERIMETER measurement properties from the handler's scale and precision and the document's
 * secondary unit. A double tap ends the shape currently being drawn.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.internal.annotations.shapes.PolylineShape
import com.pspdfkit.internal.annotations.shapes.annotations.PolylineAnnotationShape
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.internal.utilities.asInternalDocument
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

internal class MeasurementPerimeterAnnotationModeHandler(
    handler: AnnotationCreationSpecialModeHandler,
    toolVariant: AnnotationToolVariant
) : BasePolygonAnnotationModeHandler<PolylineAnnotationShape>(handler, toolVariant) {
    /**
     * A double tap always finishes the current shape and reports the event as consumed.
     */
    override fun onDoubleTap(x: Float, y: Float): Boolean {
        finishShapeDrawing()
        return true
    }

    override fun getAnnotationTool(): AnnotationTool {
        return AnnotationTool.MEASUREMENT_PERIMETER
    }

    override fun getPageModeHandlerType(): PageModeHandlerType {
        return PageModeHandlerType.POLYLINE_ANNOTATIONS
    }

    /**
     * Style values are captured when the base handler asks for a new instance. Line ends are
     * included here, unlike the polygon area tool, and without a document the secondary unit is
     * null.
     */
    override fun getNewShapeInstance(): PolylineAnnotationShape {
        val polylineShape = PolylineShape(
            handler.color,
            handler.getFillColor(),
            handler.thickness,
            handler.alpha,
            handler.borderStylePreset,
            handler.getLineEnds()
        )
        val measurementValueConfiguration: MeasurementValueConfiguration = handler.getMeasurementValueConfiguration()
        polylineShape.setMeasurementProperties(
            MeasurementProperties(
                measurementValueConfiguration.scale,
                measurementValueConfiguration.precision,
                MeasurementMode.PERIMETER,
                handler.getFragment().document
                    ?.asInternalDocument()
                    ?.getSecondaryMeasurementUnit()
            )
        )
        return PolylineAnnotationShape(polylineShape)
    }
}
