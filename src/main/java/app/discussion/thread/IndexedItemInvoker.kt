/*
 * Maps an index to function(items[idx]) with a non-null result, as lazy list keys need.
 */
package app.discussion.thread

class IndexedItemInvoker(private val function: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(idx: Int) = function.invoke(items[idx])
}
