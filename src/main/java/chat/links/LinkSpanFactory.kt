/*
 * Builds a new LinkSpan with the owning plugin's listener on each call.
 */
package chat.links

import w00.f_2

internal class LinkSpanFactory(private val owner: LinkSpanPlugin) : f_2.c_2 {
    override fun create(): Any = LinkSpan(owner.listener)
}
