/*
 * Marks a clickable link and holds its url, its text, and its inclusive start and end indexes,
 * which the editing and drawing code read; a click reaches the listener only when url is set.
 */
package chat.links

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View

class LinkSpan(private val listener: Listener) : ClickableSpan() {

    var text: String? = null
    var url: String? = null
    var startIndex: Int? = null
    var endIndex: Int? = null

    override fun onClick(widget: View) {
        url?.let { listener.onLinkClick(widget, it) }
    }

    object Finder {
        fun getLinks(text: CharSequence): List<LinkSpan> =
            when (text) {
                is Spanned -> {
                    mutableListOf<LinkSpan>().also {
                        var i = 0
                        while (i < text.length) {
                            // Steps from one LinkSpan boundary to the next and gathers the spans
                            // over each piece; non-Spanned input yields an empty list.
                            val end = text.nextSpanTransition(i, text.length, LinkSpan::class.java)
                            it.addAll(text.getSpans(i, end, LinkSpan::class.java))
                            i = end
                        }
                    }
                }
                else -> listOf()
            }
    }

    interface Listener {
        fun onLinkClick(view: View, url: String)
    }
}
