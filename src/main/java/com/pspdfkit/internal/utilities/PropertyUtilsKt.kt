@file:JvmName("PropertyUtilsKt")

package com.pspdfkit.internal.utilities

import kotlin.properties.ObservableProperty
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Allows detection for value changes in property. The [onChange] is called only when the property value
 * is changed and not called on the first assignment.
 */
internal fun <T> onChange(initialValue: T, onChange: (T) -> Unit): ReadWriteProperty<Any?, T> =
    object : ObservableProperty<T>(initialValue) {
        override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
            // Equality uses equals(), so assigning an equal value fires nothing; the callback gets
            // only the new value.
            if (oldValue != newValue) {
                onChange.invoke(newValue)
            }
        }
    }
