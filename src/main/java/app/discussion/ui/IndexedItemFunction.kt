/*
 * Looks up the item at a list index and returns whatever the mapper gives for it, null included.
 */
package app.discussion.ui

internal class IndexedItemFunction(
    private val mapper: Function1<Any?, Any?>,
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        val item = items.get(index)
        return mapper.invoke(item)
    }
}
