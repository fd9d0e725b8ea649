package app.chat.ui

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonSpansFactory
import org.commonmark.node.Link

// Markwon plugin that registers the mention openability resolver for links
class MentionOpenableIdsConfigurator(private val memberIds: List<Int>) : AbstractMarkwonPlugin() {
    override fun configureSpansFactory(builder: MarkwonSpansFactory.Builder) {
        // Appending adds this span to the Link node's spans instead of replacing the existing
        // factories, so link behaviour is kept.
        val customVisitor = MentionOpenabilityResolver(memberIds)
        builder.appendFactory(Link::class.java, customVisitor)
    }
}
