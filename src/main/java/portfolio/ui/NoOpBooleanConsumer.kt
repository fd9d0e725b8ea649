/*
 * Accepts a Boolean and does nothing with it.
 */
package portfolio.ui

object NoOpBooleanConsumer : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
