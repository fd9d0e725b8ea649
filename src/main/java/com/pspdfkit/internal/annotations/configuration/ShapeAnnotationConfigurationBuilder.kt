/*
 * Collects settings for shape tools and turns them into a ShapeAnnotationConfigurationImpl. The
 * tool is a constructor argument, so each shape tool shares this builder and the same properties:
 * color, thickness, border style, fill color, note and alpha.
 */
package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.ShapeAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

internal class ShapeAnnotationConfigurationBuilder(context: Context, annotationTool: AnnotationTool) :
    AnnotationConfigurationBuilderWithContext<ShapeAnnotationConfiguration.Builder>(
        context,
        annotationTool,
        AnnotationProperty.COLOR,
        AnnotationProperty.THICKNESS,
        AnnotationProperty.BORDER_STYLE,
        AnnotationProperty.FILL_COLOR,
        AnnotationProperty.ANNOTATION_NOTE,
        AnnotationProperty.ANNOTATION_ALPHA
    ), ShapeAnnotationConfiguration.Builder {

    override fun build(): ShapeAnnotationConfiguration {
        // Must precede the constructor so the map already carries what this step adds.
        prepareForBuild()
        return ShapeAnnotationConfigurationImpl(properties)
    }

}
