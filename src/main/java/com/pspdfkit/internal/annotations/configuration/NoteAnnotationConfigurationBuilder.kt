/*
 * Collects settings for the note tool and turns them into a NoteAnnotationConfigurationImpl. Only
 * color and note icon are offered, and the tool is always AnnotationTool.NOTE.
 */
package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.NoteAnnotationConfiguration
import com.pspdfkit.ui.special_mode.controller.AnnotationTool

internal class NoteAnnotationConfigurationBuilder(context: Context) :
    AnnotationConfigurationBuilderWithContext<NoteAnnotationConfiguration.Builder>(
        context,
        AnnotationTool.NOTE,
        AnnotationProperty.COLOR,
        AnnotationProperty.NOTE_ICON
    ), NoteAnnotationConfiguration.Builder {

    override fun build(): NoteAnnotationConfiguration {
        // Runs before construction so its changes to the map are included.
        prepareForBuild()
        return NoteAnnotationConfigurationImpl(properties)
    }
}
