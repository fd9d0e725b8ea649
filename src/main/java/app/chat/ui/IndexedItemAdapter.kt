/*
 * Applies block to an index together with items[index].
 */
package app.chat.ui

internal class IndexedItemAdapter(
    private val block: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    override fun invoke(index: Int): Any = block(index, items[index])
}
