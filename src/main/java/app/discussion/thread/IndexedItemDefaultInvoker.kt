/*
 * Turns a per-item function into a per-index one by applying it to items[idx].
 */
package app.discussion.thread

class IndexedItemDefaultInvoker(private val function: (Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(idx: Int) = function.invoke(items[idx])
}
