/*
 * Collects settings for distance measurement and turns them into a
 * MeasurementDistanceAnnotationConfigurationImpl. The tool is always AnnotationTool.LINE. Unlike
 * the area builder, it offers line ends and their fill color instead of fill color, and build sets
 * a thickness cap when none was given.
 */
package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.MeasurementDistanceAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

internal class MeasurementDistanceAnnotationConfigurationBuilder(context: Context) :
    AnnotationConfigurationBuilderWithContext<MeasurementDistanceAnnotationConfiguration.Builder>(
        context,
        AnnotationTool.LINE,
        AnnotationProperty.COLOR,
        AnnotationProperty.THICKNESS,
        AnnotationProperty.BORDER_STYLE,
        AnnotationProperty.ANNOTATION_ALPHA,
        AnnotationProperty.SCALE,
        AnnotationProperty.MEASUREMENT_PRECISION,
        AnnotationProperty.LINE_ENDS,
        AnnotationProperty.LINE_ENDS_FILL_COLOR
    ), MeasurementDistanceAnnotationConfiguration.Builder {

    override fun build(): MeasurementDistanceAnnotationConfiguration {
        // Set a max line thickness of 20 by default.
        if (properties[AnnotationConfigurationKey.MAX_THICKNESS] == null) {
            properties[AnnotationConfigurationKey.MAX_THICKNESS] = 20f
        }

        // The cap is stored before this call so prepareForBuild works on a map that has it. A
        // caller value such as 10f is left alone because only a null entry gets the default.
        prepareForBuild()
        return MeasurementDistanceAnnotationConfigurationImpl(properties)
    }
}
