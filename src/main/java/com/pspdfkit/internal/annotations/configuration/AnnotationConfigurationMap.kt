/*
 * Stores configuration values by key and reads them back as the key's type through its unchecked
 * cast; put returns the map so calls can be chained.
 */
package com.pspdfkit.internal.annotations.configuration

import androidx.annotation.Keep

/**
 * Typesafe provider of configuration for specified [AnnotationConfigurationKey].
 */
@Keep
internal class AnnotationConfigurationMap {
    /**
     * The key class does not override equals, so each key constant gets its own entry.
     */
    private val properties = HashMap<AnnotationConfigurationKey<*>, Any>()

    operator fun <T> get(key: AnnotationConfigurationKey<T>): T? {
        return properties[key]?.let { key.cast(it) }
    }

    operator fun <T> get(key: AnnotationConfigurationKey<T>, defaultValue: T): T {
        val value = properties[key]
        // Falls back to defaultValue only when nothing was stored for this key.
        return if (value != null) key.cast(value) else defaultValue
    }

    fun <T> put(key: AnnotationConfigurationKey<T>, value: T): AnnotationConfigurationMap {
        properties[key] = value as Any
        return this
    }
}
