/*
 * Protects link text during editing. The filter finds the first LinkSpan, with both indexes set,
 * whose range the edit touches; edits elsewhere return null and pass unchanged. Inside a link, an
 * insertion is undone by returning the existing characters. A deletion either selects the whole
 * link, keeps the link's part, or goes through when it removes exactly the stored link text.
 */
package chat.links

import android.text.InputFilter
import android.text.Spanned
import android.widget.EditText

internal class LinkInputFilter(private val editText: EditText) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        destination: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val spans =
            destination.getSpans(
                0,
                destination.length,
                LinkSpan::class.java
            )

        // First link whose inner range contains the start or end of the edit
        val span = spans.firstOrNull {
            val startIndex = it.startIndex
            val endIndex = it.endIndex
            if (startIndex == null || endIndex == null) {
                false
            } else {
                // The range starts one past startIndex, so with a link at 5..12 an edit at 5 or 13
                // passes while one at 6..12 is caught.
                val range = startIndex + 1..endIndex
                dstart in range || dend in range
            }
        }

        val spanStartIndex = span?.startIndex
        var spanEndIndex = span?.endIndex

        return if (spanStartIndex == null || spanEndIndex == null) {
            null
        } else {
            val dendIndex = dend - 1
            // The empty and length checks short-circuit first, so subSequence(dstart, dendIndex)
            // never gets an end before its start.
            if (source.isNotEmpty() &&
                (destination.run { this.isEmpty() || dend - dstart <= 1 } ||
                    source.toString() != destination.subSequence(dstart, dendIndex).toString())
            ) {
                destination.run {
                    val range = spanStartIndex..spanEndIndex
                    if ((dstart in range || dend in range).not()) null else subSequence(
                        dstart,
                        dend
                    ).toString()
                }
            } else {
                val text = destination.subSequence(dstart, dend).toString()

                if (text != span?.text) {
                    // With a link at 5..12, deleting 10..15 gives 12 < 14, so chars 10..12 are
                    // restored and only 13..14 are removed; deleting 8..9 instead selects 5..13
                    // and keeps the char.
                    if (spanEndIndex >= dendIndex) {
                        editText.setSelection(spanStartIndex, spanEndIndex + 1)
                        text
                    } else {
                        spanEndIndex++
                        destination.subSequence(dstart, spanEndIndex).toString()
                    }
                } else null
            }
        }
    }
}
