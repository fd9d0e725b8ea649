/*
 * Shape configuration with no members of its own; its getters come from
 * AnnotationConfigurationAccessors reading the given map.
 */
package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.ShapeAnnotationConfiguration

internal class ShapeAnnotationConfigurationImpl(properties: AnnotationConfigurationMap) :
    AnnotationConfigurationAccessors(properties), ShapeAnnotationConfiguration
