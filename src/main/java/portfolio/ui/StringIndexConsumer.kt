/*
 * Ignores the received string and calls callback with the index fixed at construction.
 */
package portfolio.ui

class StringIndexConsumer(
    val index: Int,
    val callback: (Int) -> Unit
) : (String) -> Unit {
    override fun invoke(p1: String) {
        callback(index)
    }
}
