package com.pspdfkit.internal.utilities.measurements

import android.graphics.Matrix
import android.graphics.PointF

import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.measurements.MeasurementMode
import com.pspdfkit.annotations.measurements.Scale
import com.pspdfkit.internal.core.scaleToNativeMeasurementScale
import com.pspdfkit.internal.jni.NativeMeasurementCalculator
import com.pspdfkit.internal.utilities.TransformationUtils
import com.pspdfkit.internal.utilities.toArrayList

import kotlin.math.abs

/**
 * Converts a [PointF] list into a measurement label value.
 * @param pdfPoints PDF points.
 * @return Measurement label value.
 */
internal fun pdfPointsToMeasurementLabelValue(
    measurementProperties: MeasurementProperties,
    pdfPoints: List<PointF>
): MeasurementLabelValue? {
    // An empty list yields no label at all rather than a zero value, so callers can tell "nothing
    // to measure" from a measured zero.
    if (pdfPoints.isEmpty()) {
        return null
    }

    val scale = measurementProperties.scale
    pdfPoints.toArrayList().let { convertedPoints ->
        val convertedScale = scaleToNativeMeasurementScale(scale)
        // The when is exhaustive over MeasurementMode, so adding a mode fails to compile here
        // until it is handled.
        val value = when (measurementProperties.mode) {
            MeasurementMode.DISTANCE, MeasurementMode.PERIMETER -> NativeMeasurementCalculator.getMeasurementDistance(convertedPoints, convertedScale)
            MeasurementMode.AREA -> NativeMeasurementCalculator.getMeasurementArea(convertedPoints, convertedScale)
        }.let { x -> if (x.isNaN()) 0.0 else x }.toFloat()
        return MeasurementLabelValue(Formatter.format(measurementProperties, value), value)
    }
}

/**
 * Converts a [PointF] list into a measurement label value
 * using a provided transformation matrix and zoom.
 * @param viewPoints View points to be converted to PDF page.
 * @param viewPointsToPdfPointsTransformationMatrix View to PDF points transformation matrix.
 * @return Measurement label value.
 */
internal fun viewPointsToMeasurementLabelValue(
    measurementProperties: MeasurementProperties,
    zoom: Float,
    viewPoints: List<PointF>,
    viewPointsToPdfPointsTransformationMatrix: Matrix
): MeasurementLabelValue? {
    if (viewPoints.isEmpty()) {
        return null
    }
    // Each view point is unscaled by the zoom and mapped to page space before measuring, so the
    // result is independent of the current zoom level.
    return viewPoints
        .map { viewPoint -> TransformationUtils.getUnscaledViewPointAsPdfPoint(viewPoint, viewPointsToPdfPointsTransformationMatrix, zoom) }
        .let { pdfPoints -> pdfPointsToMeasurementLabelValue(measurementProperties, pdfPoints) }
}

/**
 * Creates a new instance of [Scale] with the provided source [Scale] and the new [Scale.UnitFrom] value.
 * @param unitFrom New [Scale.UnitFrom] value.
 * @param sourceScale Scale to copy the other values from.
 * @return a new instance of [Scale]
 */
internal fun createScaleWithNewUnitFrom(unitFrom: Scale.UnitFrom, sourceScale: Scale) =
    Scale(sourceScale.valueFrom, unitFrom, sourceScale.valueTo, sourceScale.unitTo)

/**
 * Creates a new instance of [Scale] with the provided source [Scale] and the new [Scale.UnitTo] value.
 * @param unitTo New [Scale.UnitTo] value.
 * @param sourceScale Scale to copy the other values from.
 * @return a new instance of [Scale]
 */
internal fun createScaleWithNewUnitTo(unitTo: Scale.UnitTo, sourceScale: Scale) =
    Scale(sourceScale.valueFrom, sourceScale.unitFrom, sourceScale.valueTo, unitTo)

/**
 * Creates a new instance of [Scale] with the provided source [Scale] and the new from value.
 * @param valueFrom New from value.
 * @param sourceScale Scale to copy the other values from.
 * @return a new instance of [Scale]
 */
internal fun createScaleWithNewValueFrom(valueFrom: Float, sourceScale: Scale) =
    Scale(valueFrom, sourceScale.unitFrom, sourceScale.valueTo, sourceScale.unitTo)

/**
 * Creates a new instance of [Scale] with the provided source [Scale] and the new to value.
 * @param valueTo New to value.
 * @param sourceScale Scale to copy the other values from.
 * @return a new instance of [Scale]
 */
internal fun createScaleWithNewValueTo(valueTo: Float, sourceScale: Scale) =
    Scale(sourceScale.valueFrom, sourceScale.unitFrom, valueTo, sourceScale.unitTo)

/**
 * Returns null for any annotation type outside the measurement set; LINE is the only type measured
 * as a plain distance.
 */
internal fun getMeasurementModeFromAnnotationType(annotationType: AnnotationType): MeasurementMode? {
    return when (annotationType) {
        AnnotationType.LINE -> MeasurementMode.DISTANCE
        AnnotationType.POLYLINE -> MeasurementMode.PERIMETER
        AnnotationType.POLYGON, AnnotationType.CIRCLE, AnnotationType.SQUARE -> MeasurementMode.AREA
        else -> null // other type of annotations do not have the measurement mode
    }
}

/**
 * Squares and circles are measured from their width and height rather than from a point list.
 */
internal fun isMeasurementValueBasedOnBoundingBox(annotationType: AnnotationType): Boolean =
    annotationType == AnnotationType.SQUARE || annotationType == AnnotationType.CIRCLE

internal fun MeasurementMode.getUnitString(unitTo: Scale.UnitTo): String {
    return when (this) {
        // A thin space separates the number from the unit; area units get a superscript two, e.g.
        // "12 m²".
        MeasurementMode.AREA -> "\u2009$unitTo\u00b2"
        else -> "\u2009$unitTo"
    }
}

internal fun circleSizeToAreaLabelValue(
    measurementProperties: MeasurementProperties,
    width: Float,
    height: Float
): MeasurementLabelValue {
    val scale = measurementProperties.scale
    // Width and height are taken as absolute values, so a box dragged in a negative direction
    // still gives a positive area.
    val area = NativeMeasurementCalculator.getMeasurementCircularArea(abs(width.toDouble()), abs(height.toDouble()), scaleToNativeMeasurementScale(scale)).toFloat()
    return MeasurementLabelValue(Formatter.format(measurementProperties, area), area)
}
