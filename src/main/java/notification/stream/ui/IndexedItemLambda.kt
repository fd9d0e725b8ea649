package notification.stream.ui

/** Computes [key] for the given index and the item at that index. */
internal class IndexedItemLambda<T>(
    private val items: List<T>,
    private val key:   (Int, T) -> Any,
) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside items.
     */
    override fun invoke(index: Int): Any = key(index, items[index])
}
