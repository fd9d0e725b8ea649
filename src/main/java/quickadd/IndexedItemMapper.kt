/*
 * Turns a list and a per-item transform into an index-to-result function.
 */
package quickadd

class IndexedItemMapper(
    private val transform: (item: Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int) = transform(items[index])
}
