/*
 * Hides link brackets while drawing. For each piece of text, chooseByLinkEdge decides whether the
 * piece meets a LinkSpan edge. draw and getSize pass it matching handlers, so the drawn part and
 * the measured width agree. Hidden parts draw nothing and measure zero, and pieces away from any
 * link are drawn whole.
 */
package chat.links

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Spanned
import android.text.style.ReplacementSpan
import kotlin.math.roundToInt

internal class LinkTextSpan : ReplacementSpan() {

    companion object {

        // Picks a handler depending on whether the text is the opening or closing bracket part of a link
        private fun chooseByLinkEdge(
            sequence: CharSequence,
            start: Int,
            end: Int,
            ifNoLink: () -> Any,
            ifNotBeforeLink: () -> Any,
            beforeLink: (Int) -> Any,
            ifNotAfterLink: () -> Any,
            afterLink: (Int) -> Any
        ): Any =
            with(sequence) {
                // The cast throws for input that is not Spanned, and only the first overlapping
                // LinkSpan counts.
                val spans = (this as Spanned).getSpans(start, end, LinkSpan::class.java)
                spans.firstOrNull()
                    ?.let {
                        val text = subSequence(start, end).toString()
                        when {
                            // A piece starting with '[' keeps only what lies before the link's
                            // startIndex: piece 3..8 with the link at 5 keeps 3..4, and a piece
                            // starting at 5 or later vanishes. This test runs first, so a piece
                            // with both brackets is judged here.
                            text.startsWith('[') ->
                                it.startIndex?.let { link ->
                                    if (start < link) beforeLink(link) else ifNotBeforeLink()
                                } ?: ifNoLink()
                            // For ']' the part after endIndex survives: piece 10..16 with endIndex
                            // 12 keeps 13..15, while a piece ending at 13 or earlier is hidden.
                            text.endsWith(']') ->
                                it.endIndex?.let { link ->
                                    if (end - 1 > link) afterLink(link + 1) else ifNotAfterLink()
                                } ?: ifNoLink()
                            else -> ifNoLink()
                        }
                    }
                    ?: ifNoLink()
            }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        chooseByLinkEdge(
            text,
            start,
            end,
            { canvas.drawText(text, start, end, x, y.toFloat(), paint) },
            {},
            {
                canvas.drawText(text, start, it, x, y.toFloat(), paint)
            },
            {},
            {
                canvas.drawText(text, it, end, x, y.toFloat(), paint)
            }
        )
    }

    /**
     * The handlers here return Int, so the Any result is cast back to Number.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int =
        chooseByLinkEdge(
            text,
            start,
            end,
            { paint.measureText(text, start, end).roundToInt() },
            { 0 },
            { paint.measureText(text, start, it).roundToInt() },
            { 0 },
            { paint.measureText(text, it, end).roundToInt() }
        ).let { it as Number }.toInt()
}
