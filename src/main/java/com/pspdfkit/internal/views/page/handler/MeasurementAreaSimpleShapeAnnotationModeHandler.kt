/*
 * Creates area-measurement shapes for both the rectangle and ellipse tools in one handler, with
 * the constructor's type choosing between them. The type decides the reported annotation tool, the
 * page mode handler type and whether a magnifier is shown, and it is passed into each new
 * SimpleShape. Each shape takes its style from the creation handler and AREA measurement
 * properties from the handler's scale and precision plus the document's secondary unit.
 */
package com.pspdfkit.internal.views.page.handler

import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.internal.annotations.shapes.SimpleShape
import com.pspdfkit.internal.annotations.shapes.SimpleShape.Type
import com.pspdfkit.internal.annotations.shapes.annotations.SimpleAnnotationShape
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.internal.utilities.asInternalDocument
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

internal class MeasurementAreaSimpleShapeAnnotationModeHandler(
    handler: AnnotationCreationSpecialModeHandler,
    toolVariant: AnnotationToolVariant,
    val type: Type
) : VariantAwareBaseShapeAnnotationModeHandler<SimpleAnnotationShape>(handler, toolVariant) {
    override fun getAnnotationTool(): AnnotationTool {
        // Only CIRCLE maps to the ellipse tool, and any other type falls through to the rectangle
        // tool.
        return if (type == Type.CIRCLE) AnnotationTool.MEASUREMENT_AREA_ELLIPSE else AnnotationTool.MEASUREMENT_AREA_RECT
    }

    override fun getPageModeHandlerType(): PageModeHandlerType {
        // This follows the same CIRCLE test as the tool mapping, so the tool and the handler type
        // always agree.
        return if (type == Type.CIRCLE) PageModeHandlerType.CIRCLE_ANNOTATIONS else PageModeHandlerType.SQUARE_ANNOTATIONS
    }

    /**
     * Style and measurement settings are read at creation time, so each drawn shape keeps the
     * values current when it was started.
     */
    override fun createNewDrawnShape(): SimpleAnnotationShape {
        val simpleShape = SimpleShape(
            handler.color,
            handler.getFillColor(),
            handler.thickness,
            handler.alpha,
            handler.borderStylePreset,
            type
        )
        val measurementValueConfiguration: MeasurementValueConfiguration = handler.getMeasurementValueConfiguration()
        // A missing document leaves the secondary unit null.
        simpleShape.setMeasurementProperties(
            MeasurementProperties(
                measurementValueConfiguration.scale,
                measurementValueConfiguration.precision,
                MeasurementMode.AREA,
                handler.getFragment().document
                    ?.asInternalDocument()
                    ?.getSecondaryMeasurementUnit()
            )
        )
        return SimpleAnnotationShape(simpleShape)
    }

    /**
     * Ellipses never show the magnifier, while every other type uses the base rule.
     */
    override fun shouldShowMagnifier(): Boolean {
        return if (type == Type.CIRCLE) false else super.shouldShowMagnifier()
    }
}
