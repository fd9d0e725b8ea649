/*
 * Looks up the element at each requested index and hands both to content.
 */
package app.ui.components

class IndexedItemContent(
    val content: Function2<Int, Any?, Any?>,
    items: List<*>,
) : Function1<Int, Any?> {
    val items: List<*> = items

    override fun invoke(index: Int): Any? {
        return this.content.invoke(index, this.items.get(index))
    }
}
