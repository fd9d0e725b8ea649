package com.pspdfkit.internal.utilities.measurements

import com.pspdfkit.annotations.AnnotationType

import java.math.RoundingMode
import java.text.DecimalFormat
import java.util.EnumSet

/**
 * Constants used for measurement tools.
 */
@Suppress("MagicNumber")
internal object MeasurementToolsConstants {
    /**
     * Zoom amount for the magnifier.
     */
    internal const val magnifierZoomAmount = 2f

    /**
     * Number of decimal places to show in scale UI editor in the interface part.
     */
    internal const val scaleUiDecimalPlaces = 5

    /**
     * Maximum allowed digits in the scale UI text field in the interface part.
     */
    internal const val scaleUiMaxDigits = 50

    /**
     * Minimum valid scale value.
     */
    internal const val minimumScaleValue: Float = 0.00001f

    /**
     * Formatter used for scale values shown in the UI.
     */
    private val scaleUiFormatter = DecimalFormat("#.#####").apply {
        // HALF_UP rounds ties away from zero at the fifth decimal, e.g. 0.000015 shows as
        // "0.00002", instead of DecimalFormat's default half-even, which gives "0.00002" only for
        // some ties. The "#" pattern drops trailing zeros, so 2.5 shows as "2.5".
        roundingMode = RoundingMode.HALF_UP
    }

    /**
     * Set of supported annotation types for measurement annotations. Use this list of annotation type to
     * test if an annotation is supported by our measurement tools.
     */
    internal val measurementAnnotationTypes = EnumSet.of(
        AnnotationType.LINE,
        AnnotationType.POLYLINE,
        AnnotationType.POLYGON,
        AnnotationType.CIRCLE,
        AnnotationType.SQUARE
    )

    /**
     * Formats a float as a string suitable for display in UI text fields.
     *
     * @param value float value to format
     * @return formatted string representation of [value] suitable for UI
     */
    @JvmStatic
    fun formatScaleUiTextField(value: Float): String = scaleUiFormatter.format(value)
}
