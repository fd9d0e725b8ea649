/*
 * Accepts an Int and does nothing with it.
 */
package portfolio.ui

object NoOpIntConsumer : (Int) -> Unit {
    override fun invoke(p1: Int) {
    }
}
