/*
 * Collects ink tool settings through the builder interface and turns them into an
 * InkAnnotationConfigurationImpl. The base class gets the ink tool and the properties this builder
 * offers: color, fill color, thickness, note and alpha.
 */
package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.InkAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

internal class InkAnnotationConfigurationBuilder(context: Context) :
    AnnotationConfigurationBuilderWithContext<InkAnnotationConfiguration.Builder>(
        context,
        AnnotationTool.INK,
        AnnotationProperty.COLOR,
        AnnotationProperty.FILL_COLOR,
        AnnotationProperty.THICKNESS,
        AnnotationProperty.ANNOTATION_NOTE,
        AnnotationProperty.ANNOTATION_ALPHA
    ), InkAnnotationConfiguration.Builder {

    override fun build(): InkAnnotationConfiguration {
        // prepareForBuild runs before the map goes to the new configuration, so any change it
        // makes to the map is part of the result.
        prepareForBuild()
        return InkAnnotationConfigurationImpl(properties)
    }

}
