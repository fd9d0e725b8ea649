@file:JvmName("ActivityThemeKt")

package com.pspdfkit.internal.configuration.theming

import android.content.Context
import android.content.res.TypedArray
import android.util.TypedValue
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StyleableRes
import androidx.core.content.ContextCompat

/**
 * Checks if the [TypedArray] at the specified index is a color type. A color type is
 * defined as [TypedValue.TYPE_NULL], [TypedValue.TYPE_STRING] or anything between
 * [TypedValue.TYPE_FIRST_INT] and [TypedValue.TYPE_LAST_INT].
 *
 * @param index The index to check.
 * @return True if the attribute is an integer type, false otherwise.
 */
fun TypedArray.isColorType(index: Int): Boolean {
    // getValue resolves theme references, so the type checked is that of the final value.
    val value = TypedValue()

    return if (getValue(index, value)) {
        // TYPE_STRING is accepted because a color state list resource resolves to a string path
        // that getColor can still read.
        value.type == TypedValue.TYPE_NULL ||
            (value.type in TypedValue.TYPE_FIRST_INT..TypedValue.TYPE_LAST_INT) ||
            value.type == TypedValue.TYPE_STRING
    } else {
        // Reached when the index holds no data at all.
        false
    }
}

/**
 * Retrieves a color from a [TypedArray] obtained from a theme, resolving the color
 * attribute if applicable.
 *
 * This method checks if the [TypedArray] contains a color value at the specified index.
 * If not, it resolves the color attribute using the given theme attribute and falls back
 * to a default color resource if neither is available.
 *
 * @param context The context from which to resolve the color.
 * @param index The index in the [TypedArray] to retrieve the color from.
 * @param themeAttr The theme attribute to use as a fallback for color resolution.
 * @param defaultColorRes The default color resource to use if the theme attribute does not provide a color.
 * @return The resolved color as an integer.
 */
@ColorInt
fun TypedArray.getColor(
    context: Context,
    @StyleableRes index: Int,
    @AttrRes themeAttr: Int,
    @ColorRes defaultColorRes: Int,
): Int {
    // A value of a non-color type, such as a dimension, goes to the fallbacks instead of making
    // getColor throw.
    return if (hasValue(index) && isColorType(index)) {
        getColor(index, 0)
    } else {
        val value = TypedValue()
        // Resolving with true follows references, so data holds the final color; this assumes
        // themeAttr points to a color.
        if (context.theme.resolveAttribute(themeAttr, value, true)) {
            value.data
        } else {
            // Used only when neither the styled attribute nor the theme attribute provides a
            // value.
            ContextCompat.getColor(context, defaultColorRes)
        }
    }
}

/**
 * Equivalent of [TypedArray.getColor], but using [defaultColorRes] as a fallback
 * instead of the passed-by color.
 *
 * @see [TypedArray.getColor]
 */
fun TypedArray.getColor(
    context: Context,
    @StyleableRes index: Int,
    @ColorRes defaultColorRes: Int,
): Int {
    return if (hasValue(index) && isColorType(index)) {
        getColor(index, 0)
    } else {
        ContextCompat.getColor(context, defaultColorRes)
    }
}
