@file:JvmName("TextDrawingUtils")

package com.pspdfkit.internal.utilities

import android.graphics.Paint
import android.text.BoringLayout
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import kotlin.math.max
import kotlin.math.min

/*
 * Helper methods needed when drawing text to bitmaps / canvas.
 */

private const val MINIMUM_SIZE_INDEX = 3

/**
 * Candidate sizes must be ascending, since the binary search below relies on fit shrinking as size
 * grows.
 */
@JvmField
internal val FONT_SIZE_STEPS = floatArrayOf(1f, 2f, 3f, 4f, 6f, 8f, 9f, 10f, 12f, 14f, 16f, 18f, 20f, 25f, 30f, 35f, 40f, 45f, 50f, 55f, 60f, 70f, 80f, 90f, 100f, 110f, 120f, 130f, 144f)

/**
 * Method tries to fit the given text with defined paint to provided rect.
 *
 * @param text String to be fitted to provided rect.
 * @param paint Paint to be used for text drawing.
 * @param maxWidth Maximum width of text
 * @param maxHeight Maximum height of text
 * @param preferBiggerLines Returns string with shorter lines if both shorter and multi-line text is possible.
 * @return Float the word-fitted size of the text.
 */
@JvmOverloads
internal fun calculateFittedTextSize(
    text: String,
    paint: Paint,
    maxWidth: Float,
    maxHeight: Float,
    lookForMultilineAdjustment: Boolean = false,
    returnExactSize: Boolean = false,
    preferBiggerLines: Boolean = true,
    fontSizes: FloatArray = FONT_SIZE_STEPS
): Float {
    // Non-positive bounds fit nothing; returns 0 without the minimum-size floor.
    if (maxWidth <= 0 || maxHeight <= 0) {
        return 0f
    }

    //We will check prefer bigger lines which can be fitted, but we will first check for multi-line, as we should prefer multiline first.
    val textLength = if (lookForMultilineAdjustment && preferBiggerLines) fontSizes.size / 4 else fontSizes.size
    // With the default steps and multiline preferred, only the first 29 / 4 = 7 sizes (up to 9)
    // are searched.
    var low = 0
    var high = textLength - 1
    var bestFitIndex = 0

    // Binary search over indices; bestFitIndex stays 0 if no size fits.
    var mid = textLength / 2
    var smallText = TextPaint(paint)
    var layout: StaticLayout

    while (low <= high) {
        smallText.textSize = fontSizes[mid]
        layout = createStaticLayout(text = text, paint = smallText, width = maxWidth)

        // Calculate the boundary of text.
        val lineWidth: Float = if (lookForMultilineAdjustment) {
            // Widest laid-out line, capped at maxWidth; maxOrNull is non-null because a
            // StaticLayout has at least one line.
            min(maxWidth, (0 until layout.lineCount).map { layout.getLineWidth(it) }.maxOrNull()!!)
        } else {
            Layout.getDesiredWidth(text, smallText)
        }

        // Check if this is a boring (1 line) text - if so - we should use /BoringLayout() as it is more exact than StaticLayout.
        val isBoring = BoringLayout.isBoring(text, smallText)

        // Single-line measurement uses BoringLayout height when the text is boring and multiline
        // is not requested.
        val layoutHeight = if (!lookForMultilineAdjustment && isBoring != null) {
            BoringLayout(
                text,
                smallText,
                maxWidth.toInt(),
                Layout.Alignment.ALIGN_NORMAL,
                1f,
                1f,
                isBoring,
                false
            ).height
        } else {
            layout.height
        }

        // Too big in either dimension moves the search to smaller sizes; otherwise record the fit
        // and try larger.
        if (lineWidth > maxWidth || layoutHeight > maxHeight) {
            high = mid - 1
            mid = (low + high) / 2
        } else {
            bestFitIndex = mid
            low = mid + 1
            mid = (low + high) / 2
        }
    }

    // returnExactSize skips the floor and may return a size that does not fit.
    val result = if (returnExactSize) {
        fontSizes[bestFitIndex]
    } else {
        // Set a minimum size so the text is visible even if it is pretty small.
        val minimumSize = fontSizes[max(bestFitIndex, MINIMUM_SIZE_INDEX)]
        minimumSize
    }

    return result
}

/**
 * @see StaticLayout
 */
private fun createStaticLayout(text: String, paint: Paint, width: Float): StaticLayout {
    // Width is truncated to int pixels, so fractional widths round down.
    val builder = StaticLayout.Builder.obtain(text, 0, text.length, TextPaint(paint), width.toInt())
    return builder.build()
}
