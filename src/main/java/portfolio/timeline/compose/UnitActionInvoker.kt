/*
 * Wraps a no-argument action in a function object that just calls it.
 */
package portfolio.timeline.compose

private class UnitActionInvoker(
    private val action: () -> Unit
) : () -> Unit {
    override fun invoke() {
        action()
    }
}
