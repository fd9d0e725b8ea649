/*
 * Maps a list index to a non-null value by fetching the item at that index and applying the mapper
 * to it.
 */
package app.discussion.ui

internal class MappedItemFunction(
    private val mapper: Function1<Any?, Any>,
    private val items: List<Any?>,
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        val item = items.get(index)
        return mapper.invoke(item)
    }
}
