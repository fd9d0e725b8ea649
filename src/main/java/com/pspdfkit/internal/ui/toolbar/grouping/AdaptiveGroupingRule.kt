package com.pspdfkit.internal.ui.toolbar.grouping

/**
 * Defines a possible grouping strategy for the [AnnotationCreationToolbarAdaptiveGroupingRule].
 */
internal enum class AdaptiveGroupingRule {
    /**
     * Applies the grouping presets that include the measurement tools.
     */
    MEASUREMENT_TOOLS
}
