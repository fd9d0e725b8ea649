/*
 * Collects settings for perimeter measurement and turns them into a
 * MeasurementPerimeterAnnotationConfigurationImpl. The tool is always AnnotationTool.LINE. It
 * offers scale, precision, border style and line ends, and build supplies a thickness cap when the
 * caller set none.
 */
package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.MeasurementPerimeterAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

internal class MeasurementPerimeterAnnotationConfigurationBuilder(context: Context) :
    AnnotationConfigurationBuilderWithContext<MeasurementPerimeterAnnotationConfiguration.Builder>(
        context,
        AnnotationTool.LINE,
        AnnotationProperty.COLOR,
        AnnotationProperty.THICKNESS,
        AnnotationProperty.ANNOTATION_ALPHA,
        AnnotationProperty.SCALE,
        AnnotationProperty.MEASUREMENT_PRECISION,
        AnnotationProperty.BORDER_STYLE,
        AnnotationProperty.LINE_ENDS,
        AnnotationProperty.LINE_ENDS_FILL_COLOR
    ), MeasurementPerimeterAnnotationConfiguration.Builder {

    override fun build(): MeasurementPerimeterAnnotationConfiguration {
        // Set a max line thickness of 20 by default.
        if (properties[AnnotationConfigurationKey.MAX_THICKNESS] == null) {
            properties[AnnotationConfigurationKey.MAX_THICKNESS] = 20f
        }

        // The default is placed before this call so prepareForBuild sees the key. If a caller
        // already set 30f, the null check skips the default and 30f is kept.
        prepareForBuild()
        return MeasurementPerimeterAnnotationConfigurationImpl(properties)
    }
}
