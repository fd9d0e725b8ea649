package com.pspdfkit.internal.views.forms

import android.graphics.Rect
import android.text.DynamicLayout
import android.text.InputFilter
import android.text.Layout
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint

/**
 * An input filter that drops trailing characters of the inserted text until the resulting text fits into its
 * [TextFormElementView] (minus its padding) without scrolling.
 */
internal class NoScrollInputFilter(private val textView: TextFormElementView) : InputFilter {

    /**
     * Reused across calls to getTextBounds so measuring does not allocate a Rect per character
     * tried.
     */
    private val rect = Rect()

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, destinationStart: Int, destinationEnd: Int): CharSequence? {
        val textToInsert = source.subSequence(start, end)

        // A copy of the view's paint, so changing textSize while measuring never alters the view
        // itself.
        val paint = TextPaint().apply { set(textView.paint) }
        val filteredTextToInsert = if (textView.maxLines == 1) {
            val availableWidth = textView.width - textView.paddingLeft - textView.paddingRight

            var filteredTextToInsert = textToInsert
            while (filteredTextToInsert.isNotEmpty()) {
                val newText = dest.replaceRange(destinationStart, destinationEnd, filteredTextToInsert).toString()
                // Text size is recomputed for each candidate because the form element may size
                // text by its content, which changes the measured width.
                paint.textSize = textView.calculateTextSizeForCurrentFormElement(newText)
                paint.getTextBounds(newText, 0, newText.length, rect)

                // Strict comparison: text exactly as wide as the available width is still trimmed.
                if (rect.width() < availableWidth) {
                    break
                }

                // Drops one character per pass; an insert of n characters can take up to n
                // measurements.
                filteredTextToInsert = filteredTextToInsert.dropLast(1)
            }

            filteredTextToInsert
        } else {
            val availableHeight = textView.height - textView.paddingBottom - textView.paddingTop
            var filteredTextToInsert = textToInsert

            // We reuse the text view's actual layout parameters for the dynamic layout used to measure the text.
            val viewLayout: Layout = textView.layout ?: return null
            val newText = SpannableStringBuilder(dest.replaceRange(destinationStart, destinationEnd, filteredTextToInsert))
            // The layout is built once on newText, an editable builder, so later replace calls on
            // newText update its line count and height without building a new layout.
            val dynamicLayout = DynamicLayout(
                newText,
                paint,
                viewLayout.width,
                viewLayout.alignment,
                viewLayout.spacingMultiplier,
                viewLayout.spacingAdd,
                false
            )

            while (filteredTextToInsert.isNotEmpty()) {
                // This textSize is set on the paint the layout already holds; the line count and
                // height read next are the ones the layout computed when newText last changed.
                paint.textSize = textView.calculateTextSizeForCurrentFormElement(newText.toString())

                // Stop once the text takes a single line or fits into the available height.
                if (dynamicLayout.lineCount == 1 || dynamicLayout.height < availableHeight) {
                    break
                }

                filteredTextToInsert = filteredTextToInsert.dropLast(1)
                newText.replace(0, newText.length, dest.replaceRange(destinationStart, destinationEnd, filteredTextToInsert))
            }

            filteredTextToInsert
        }

        // Check if the text actually changed.
        return if (filteredTextToInsert == textToInsert) null else filteredTextToInsert
    }
}
