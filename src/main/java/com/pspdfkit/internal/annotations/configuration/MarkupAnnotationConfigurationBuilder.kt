/*
 * Collects settings for markup tools and turns them into a MarkupAnnotationConfigurationImpl. The
 * tool is a constructor argument, so one builder serves each markup tool, and each gets only
 * color, note and alpha.
 */
package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.MarkupAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

internal class MarkupAnnotationConfigurationBuilder(context: Context, annotationTool: AnnotationTool) :
    AnnotationConfigurationBuilderWithContext<MarkupAnnotationConfiguration.Builder>(
        context,
        annotationTool,
        AnnotationProperty.COLOR,
        AnnotationProperty.ANNOTATION_NOTE,
        AnnotationProperty.ANNOTATION_ALPHA
    ), MarkupAnnotationConfiguration.Builder {

    override fun build(): MarkupAnnotationConfiguration {
        // Called first, so the map passed on already reflects this step.
        prepareForBuild()
        return MarkupAnnotationConfigurationImpl(properties)
    }
}
