/*
 * Lifts a selector over attachments to one over list indices.
 */
package app.chat.ui

internal class IndexedKeySelector(
    private val selector: (AttachmentItem) -> Any?,
    private val items: List<AttachmentItem>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = selector(items[index])
}
