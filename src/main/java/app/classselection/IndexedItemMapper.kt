package app.classselection

/**
 * Converts LazyList item position to a key
 */

class IndexedItemMapper(
    private val itemContent: (Int, Any?) -> Any,
    private val items: List<Any?>
) : (Int) -> Any {
    /**
     * Throws for an index outside items, because the lookup is not bounds-checked.
     */
    override fun invoke(index: Int): Any {
        return itemContent(index, items[index])
    }
}
