/*
 * Area measurement configuration with no members of its own; its getters come from
 * AnnotationConfigurationAccessors reading the given map.
 */
package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.MeasurementAreaAnnotationConfiguration

internal class MeasurementAreaAnnotationConfigurationImpl(properties: AnnotationConfigurationMap) :
    AnnotationConfigurationAccessors(properties), MeasurementAreaAnnotationConfiguration
