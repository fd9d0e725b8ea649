/*
 * Registers LinkSpanFactory for LinkSpan and attaches a LinkSpan, with its url taken from span.c,
 * to the edited text. The first [text](url) match at or after beginIndex gets a span that also
 * records its text and indexes. Without such a match the span starts at the first non-space
 * character and carries only the url, so code that needs the indexes skips it.
 */
package chat.links

import android.text.Editable
import android.text.Spannable
import co.quarira.mobilemanagebac.chat.chat.ui.LinkClickListener
import v00.g_2
import w00.a_2
import w00.f_2

internal class LinkSpanPlugin(internal val listener: LinkClickListener) : a_2<g_2>() {

    override fun a(builder: f_2.b_2) {
        builder.a(LinkSpan::class.java, LinkSpanFactory(this))
    }

    override fun b(
        persistedSpans: f_2.a_2,
        editable: Editable,
        s: String,
        span: g_2,
        beginIndex: Int,
        endIndex: Int
    ) {
        val inlinePattern = Regex("\\[(.+?)\\]\\((.+?)\\)")

        val m = inlinePattern.find(s, beginIndex)

        m?.let { match ->
            val textSpan = (persistedSpans.a(LinkSpan::class.java) as LinkSpan).also {
                it.url = span.c
                it.text = match.value
                it.startIndex = match.range.first
                it.endIndex = match.range.last
            }
            // setSpan's end is exclusive, so a match at 4..9 gives a span over 4..8 while endIndex
            // records 9; the inclusive flags let text typed at either edge join the span.
            editable.setSpan(
                textSpan,
                match.range.first,
                match.range.last,
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
            )
        } ?: run {
            // No inline link: anchor the span at the first non-space character from beginIndex
            val indexedTextItem = s.foldIndexed(mutableListOf<IndexedValue<Char>>()) { index, acc, c ->
                if (index >= beginIndex && !c.isSpaceChar()) acc.add(
                    IndexedValue(
                        index,
                        c
                    )
                )
                acc
            }.firstOrNull()

            indexedTextItem?.also {
                val textSpan =
                    persistedSpans.a(LinkSpan::class.java) as LinkSpan
                textSpan.url = span.c
                // The end is the found index plus endIndex, e.g. index 2 and endIndex 4 give 2..6.
                editable.setSpan(
                    textSpan,
                    it.index,
                    it.index + endIndex,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
        }
    }
}
