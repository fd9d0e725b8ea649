/*
 * Collects settings for the redaction tool and turns them into a
 * RedactionAnnotationConfigurationImpl. Besides color and fill color it offers outline color,
 * overlay text and whether that text repeats, plus a note; alpha is not among them.
 */
package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.RedactionAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

internal class RedactionAnnotationConfigurationBuilder(context: Context) :
    AnnotationConfigurationBuilderWithContext<RedactionAnnotationConfiguration.Builder>(
        context,
        AnnotationTool.REDACTION,
        AnnotationProperty.COLOR,
        AnnotationProperty.FILL_COLOR,
        AnnotationProperty.OUTLINE_COLOR,
        AnnotationProperty.REPEAT_OVERLAY_TEXT,
        AnnotationProperty.OVERLAY_TEXT,
        AnnotationProperty.ANNOTATION_NOTE
    ), RedactionAnnotationConfiguration.Builder {

    override fun build(): RedactionAnnotationConfiguration {
        // Called before the map is handed over, so the configuration holds whatever
        // prepareForBuild wrote.
        prepareForBuild()
        return RedactionAnnotationConfigurationImpl(properties)
    }

}
