package app.chat.ui

import io.noties.markwon.AbstractMarkwonPlugin
import io.noties.markwon.MarkwonConfiguration

// Markwon plugin that routes link clicks to the given callback
class PdfDocumentConfigurator(
    private val onValueChange: (String) -> Unit
) : AbstractMarkwonPlugin() {
    override fun configureConfiguration(builder: MarkwonConfiguration.Builder) {
        // Every link click goes to the callback instead of Markwon's default resolver.
        builder.linkResolver { _, link -> onValueChange(link) }
    }
}
