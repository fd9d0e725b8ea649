package com.pspdfkit.internal.annotations.shapes.helpers

import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

/**
 * Determines if [type] is a line annotation based annotation.
 */
fun isBaseLineAnnotation(type: AnnotationType): Boolean =
    when (type) {
        // Annotation types whose geometry is a list of points.
        AnnotationType.LINE,
        AnnotationType.POLYGON,
        AnnotationType.POLYLINE -> true
        else -> false
    }

/**
 * Checks if an [AnnotationTool] is used for authoring measurement annotations.
 */
fun isMeasurementTool(tool: AnnotationTool): Boolean =
    when (tool) {
        // Update this list whenever a measurement tool is added to AnnotationTool.
        AnnotationTool.MEASUREMENT_DISTANCE,
        AnnotationTool.MEASUREMENT_PERIMETER,
        AnnotationTool.MEASUREMENT_AREA_RECT,
        AnnotationTool.MEASUREMENT_AREA_ELLIPSE,
        AnnotationTool.MEASUREMENT_AREA_POLYGON -> true
        else -> false
    }
