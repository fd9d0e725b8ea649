package app.dialog.content

/** Content type of the item at an index; all items share the null type. */
internal class ListItemAccessor(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // Out-of-range indexes still throw here, even though every valid index maps to the same
        // type.
        items[index]
        return null
    }
}
