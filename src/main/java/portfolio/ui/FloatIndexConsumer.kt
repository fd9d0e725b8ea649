/*
 * Passes each received float to callback together with the index fixed at construction.
 */
package portfolio.ui

class FloatIndexConsumer(
    val index: Int,
    val callback: (Int, Float) -> Unit
) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        callback(index, p1)
    }
}
