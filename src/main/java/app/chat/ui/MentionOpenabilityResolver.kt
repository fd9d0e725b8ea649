/*
 * A Markwon span factory for links. Links whose destination starts with "mention:" are underlined
 * as openable only if the user id after that prefix is in openableMemberIds. Every other link is
 * openable.
 */
package app.chat.ui

import chat.links.UnderlineStyle
import io.noties.markwon.MarkwonConfiguration
import io.noties.markwon.RenderProps
import io.noties.markwon.SpanFactory
import io.noties.markwon.core.CoreProps

// Span factory that marks mention links as openable or not
class MentionOpenabilityResolver(
    private val openableMemberIds: List<Int>
) : SpanFactory {
    override fun getSpans(configuration: MarkwonConfiguration, props: RenderProps): Any {
        // require fails when the link has no destination set.
        val destination = CoreProps.LINK_DESTINATION.require(props)
        return if (destination.startsWith("mention:")) {
            // Example: "mention:42" gives 42. A non-numeric id gives null, and contains(null) is
            // false, so that mention is not openable.
            val userId = destination.substringAfter("mention:").toIntOrNull()
            UnderlineStyle(openableMemberIds.contains(userId))
        } else
            UnderlineStyle(true)
    }
}
