/*
 * Collects sound tool settings into a SoundAnnotationConfigurationImpl. It needs no Context and
 * offers only the note property. Two setters store recording sample rate and time limit straight
 * into the map, and build wraps the map without a prepareForBuild step.
 */
package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.SoundAnnotationConfiguration

internal class SoundAnnotationConfigurationBuilder :
    AnnotationConfigurationBuilder<SoundAnnotationConfiguration.Builder>(
        AnnotationProperty.ANNOTATION_NOTE
    ), SoundAnnotationConfiguration.Builder {

    override fun setAudioRecordingSampleRate(sampleRate: Int): SoundAnnotationConfiguration.Builder {
        // The Int is stored as given with no range check, and a second call overwrites the first.
        properties[AnnotationConfigurationKey.AUDIO_RECORDING_SAMPLE_RATE] = sampleRate
        return this
    }

    override fun setAudioRecordingTimeLimit(timeLimit: Int): SoundAnnotationConfiguration.Builder {
        // Stored unchecked like the sample rate; a later call replaces the earlier value.
        properties[AnnotationConfigurationKey.AUDIO_RECORDING_TIME_LIMIT] = timeLimit
        return this
    }

    override fun build(): SoundAnnotationConfiguration {
        // Unlike the context-based builders, no prepareForBuild runs here, so the map goes over
        // exactly as the setters left it.
        return SoundAnnotationConfigurationImpl(properties)
    }
}
