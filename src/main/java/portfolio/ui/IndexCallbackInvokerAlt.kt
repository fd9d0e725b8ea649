/*
 * Calls callback with the index fixed at construction and takes no input itself.
 */
package portfolio.ui

class IndexCallbackInvokerAlt(
    val index: Int,
    val callback: (Int) -> Unit
) : () -> Unit {
    override fun invoke() {
        callback(index)
    }
}
