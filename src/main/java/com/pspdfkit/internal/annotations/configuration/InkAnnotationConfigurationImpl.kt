/*
 * Ink configuration with no members of its own; its getters come from
 * AnnotationConfigurationAccessors over the given map.
 */
package com.pspdfkit.internal.annotations.configuration

import com.pspdfkit.annotations.configuration.InkAnnotationConfiguration

internal class InkAnnotationConfigurationImpl(properties: AnnotationConfigurationMap) :
    AnnotationConfigurationAccessors(properties), InkAnnotationConfiguration
