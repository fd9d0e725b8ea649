/*
 * Turns a two-argument item function into an index lookup over a class list, and an out-of-range
 * index throws.
 */
package app.classselection

import app.roster.classes.ClassEntity

class IndexedItemProvider(
    private val itemContent: Function2<Int, ClassEntity, Any?>,
    private val items: List<ClassEntity>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = itemContent.invoke(index, items[index])
}
