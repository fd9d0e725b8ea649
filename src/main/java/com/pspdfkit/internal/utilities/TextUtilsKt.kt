@file:JvmName("TextUtilsKt")

package com.pspdfkit.internal.utilities

import android.widget.TextView

/**
 * Limit includes the three dots appended on truncation.
 */
private const val DEFAULT_TEXT_LENGTH_LIMIT = 20

/**
 * Sets text to the [TextView] while limiting it's length to [DEFAULT_TEXT_LENGTH_LIMIT] characters and adding "...".
 */
internal fun TextView.setTextWithFixedLength(text: String?) {
    // Null text clears the view. Example: 25 characters become the first 17 plus "...", 20 in total.
    val truncatedText = if (text != null && text.length > DEFAULT_TEXT_LENGTH_LIMIT) text.substring(0, DEFAULT_TEXT_LENGTH_LIMIT - 3) + "..." else text
    setText(truncatedText)
}
