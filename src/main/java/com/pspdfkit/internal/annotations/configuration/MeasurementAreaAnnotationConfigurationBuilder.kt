/*
 * Collects settings for area measurement and turns them into a
 * MeasurementAreaAnnotationConfigurationImpl. The tool is always AnnotationTool.LINE. Beyond the
 * usual look properties it offers scale and measurement precision, and build fills in a thickness
 * cap when the caller left none.
 */
package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.MeasurementAreaAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

internal class MeasurementAreaAnnotationConfigurationBuilder(context: Context) :
    AnnotationConfigurationBuilderWithContext<MeasurementAreaAnnotationConfiguration.Builder>(
        context,
        AnnotationTool.LINE,
        AnnotationProperty.COLOR,
        AnnotationProperty.THICKNESS,
        AnnotationProperty.ANNOTATION_ALPHA,
        AnnotationProperty.SCALE,
        AnnotationProperty.MEASUREMENT_PRECISION,
        AnnotationProperty.BORDER_STYLE,
        AnnotationProperty.FILL_COLOR
    ), MeasurementAreaAnnotationConfiguration.Builder {

    override fun build(): MeasurementAreaAnnotationConfiguration {
        // Set a max line thickness of 20 by default.
        if (properties[AnnotationConfigurationKey.MAX_THICKNESS] == null) {
            properties[AnnotationConfigurationKey.MAX_THICKNESS] = 20f
        }

        // The default is written before prepareForBuild, so that step already sees MAX_THICKNESS.
        // Only an absent or null entry is replaced, so a caller's own cap, even a lower one like
        // 5f, stays as set.
        prepareForBuild()
        return MeasurementAreaAnnotationConfigurationImpl(properties)
    }
}
