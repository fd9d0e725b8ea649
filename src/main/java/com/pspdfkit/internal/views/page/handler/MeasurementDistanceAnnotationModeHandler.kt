/*
 * Draws measurement lines for two tools, plain distance measurement and scale calibration, chosen
 * by the annotation tool passed in. Both paths build a LineShape from the creation handler's style
 * and line ends and attach DISTANCE measurement properties. Calibration instead colors the line
 * with the theme's primary color and uses the default measurement configuration. It also wraps the
 * shape so that it produces a calibration line annotation. Calibration also makes the new
 * annotation selected at once and permits dragging beyond the page bounds. For both tools the
 * angular guides are drawn between the line's two endpoints.
 */
package com.pspdfkit.internal.views.page.handler

import android.graphics.PointF
import android.util.TypedValue
import com.pspdfkit.R
import com.pspdfkit.annotations.LineAnnotation
import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.annotations.measurements.MeasurementValueConfiguration
import com.pspdfkit.internal.annotations.shapes.LineShape
import com.pspdfkit.internal.annotations.shapes.annotations.LineAnnotationShape
import com.pspdfkit.internal.specialMode.handler.AnnotationCreationSpecialModeHandler
import com.pspdfkit.internal.utilities.asInternalDocument
import com.pspdfkit.internal.utilities.measurements.MeasurementProperties
import com.pspdfkit.ui.special_mode.controller.AnnotationTool
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant

internal class MeasurementDistanceAnnotationModeHandler(
    handler: AnnotationCreationSpecialModeHandler,
    toolVariant: AnnotationToolVariant,
    private val annotationTool: AnnotationTool
) : BaseShapeAnnotationModeHandler<LineAnnotationShape>(
    handler, toolVariant
) {
    /**
     * This flag is fixed at construction and is true only when the tool is the scale calibration
     * tool, compared by identity. It drives selection, out-of-bounds dragging and the choice of
     * shape.
     */
    private val isCalibration: Boolean

    init {
        isCalibration = annotationTool === AnnotationTool.MEASUREMENT_SCALE_CALIBRATION
    }

    override fun getAnnotationTool(): AnnotationTool {
        return annotationTool
    }

    override fun getPageModeHandlerType(): PageModeHandlerType {
        return PageModeHandlerType.LINE_ANNOTATIONS
    }

    /**
     * Only calibration lines are selected right after creation, while distance lines return false.
     */
    override fun shouldSelectCreatedAnnotationImmediately(): Boolean {
        return isCalibration
    }

    /**
     * Calibration lines may be dragged past the page edge, but distance lines may not.
     */
    override fun allowOutOfPageBoundsDragOperation(): Boolean {
        return isCalibration
    }

    /**
     * Guides need both endpoints, so if either point is null nothing is drawn.
     */
    override fun drawExtendedGuideLines(start: PointF?, end: PointF?) {
        if (start != null && end != null) {
            angularGuides.drawGuides(start, end)
        }
    }

    override fun createNewDrawnShape(): LineAnnotationShape {
        // Handle calibrating the scale differently.
        return if (isCalibration) {
            val lineShape = LineShape(
                handler.color,
                handler.getFillColor(),
                handler.thickness,
                handler.alpha,
                handler.borderStylePreset,
                handler.getLineEnds()
            )

            // Set line color to primary color.
            val themeColor = TypedValue()
            // Resolves colorPrimary from the handler context's theme, following references. The
            // resolved data value then replaces the handler color given to the LineShape above.
            handler.context.theme.resolveAttribute(R.attr.colorPrimary, themeColor, true)
            lineShape.setColor(themeColor.data)

            // We always use the default configuration.
            val measurementValueConfiguration: MeasurementValueConfiguration = MeasurementValueConfiguration.defaultConfiguration()
            // Because the default scale and precision are used, the calibration line's measurement
            // does not depend on the settings chosen in the handler.
            lineShape.setMeasurementProperties(
                MeasurementProperties(
                    measurementValueConfiguration.scale,
                    measurementValueConfiguration.precision,
                    MeasurementMode.DISTANCE,
                    handler.getFragment().document
                        ?.asInternalDocument()
                        ?.getSecondaryMeasurementUnit()
                )
            )

            // The wrapper only changes how the final annotation is built, so the line is drawn
            // just like an ordinary measurement line.
            CalibrationLineAnnotationShape(lineShape)
        } else {
            val lineShape = LineShape(
                handler.color,
                handler.getFillColor(),
                handler.thickness,
                handler.alpha,
                handler.borderStylePreset,
                handler.getLineEnds()
            )
            // Regular distance lines use the handler's current scale and precision. If no document
            // is present, the secondary unit is null.
            val measurementValueConfiguration: MeasurementValueConfiguration = handler.getMeasurementValueConfiguration()
            lineShape.setMeasurementProperties(
                MeasurementProperties(
                    measurementValueConfiguration.scale,
                    measurementValueConfiguration.precision,
                    MeasurementMode.DISTANCE,
                    handler.getFragment().document
                        ?.asInternalDocument()
                        ?.getSecondaryMeasurementUnit()
                )
            )

            // A plain wrapper produces a regular line annotation when drawing finishes.
            LineAnnotationShape(lineShape)
        }
    }

    /**
     * A sub-class that is used for calibration lines drawing.
     */
    class CalibrationLineAnnotationShape(shape: LineShape) : LineAnnotationShape(shape) {
        /**
         * Turns the drawn start and end points, already given in PDF coordinates, into a
         * calibration line annotation on the given page instead of a regular line annotation.
         */
        override fun createLineAnnotation(
            pageIndex: Int,
            pdfStartPoint: PointF,
            pdfEndPoint: PointF
        ): LineAnnotation {
            return LineAnnotation.createCalibrationLineAnnotation(pageIndex, pdfStartPoint, pdfEndPoint)
        }
    }
}
