/*
 * Collects settings for line-style tools and turns them into a LineAnnotationConfigurationImpl.
 * The tool comes from the caller rather than being fixed, so one builder class serves every tool
 * passed in. Each such tool gets the same properties: color, thickness, border style, line ends
 * and their fill color, note and alpha.
 */
package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.LineAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

internal class LineAnnotationConfigurationBuilder(context: Context, annotationTool: AnnotationTool) :
    AnnotationConfigurationBuilderWithContext<LineAnnotationConfiguration.Builder>(
        context,
        annotationTool,
        AnnotationProperty.COLOR,
        AnnotationProperty.THICKNESS,
        AnnotationProperty.BORDER_STYLE,
        AnnotationProperty.LINE_ENDS,
        AnnotationProperty.LINE_ENDS_FILL_COLOR,
        AnnotationProperty.ANNOTATION_NOTE,
        AnnotationProperty.ANNOTATION_ALPHA
    ), LineAnnotationConfiguration.Builder {

    override fun build(): LineAnnotationConfiguration {
        // This must come before the constructor call so the map already holds whatever
        // prepareForBuild adds.
        prepareForBuild()
        return LineAnnotationConfigurationImpl(properties)
    }
}
