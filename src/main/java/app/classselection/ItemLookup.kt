package app.classselection

/**
 * Converts LazyList item position to its content type (none)
 */

class ItemLookup(
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The lookup still runs, so an out-of-range index throws. The returned content type is
        // always null.
        items[index]
        return null
    }
}
