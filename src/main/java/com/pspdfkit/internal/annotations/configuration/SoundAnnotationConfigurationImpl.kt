/*
 * Sound configuration with no members of its own; its getters come from
 * AnnotationConfigurationAccessors reading the given map.
 */
package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.SoundAnnotationConfiguration

internal class SoundAnnotationConfigurationImpl(properties: AnnotationConfigurationMap) :
    AnnotationConfigurationAccessors(properties), SoundAnnotationConfiguration
