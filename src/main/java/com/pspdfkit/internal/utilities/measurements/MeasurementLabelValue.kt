package com.pspdfkit.internal.utilities.measurements

/**
 * A utility class to hold measurement label value and its internal value.
 */
internal data class MeasurementLabelValue(val label: String, val value: Float)
