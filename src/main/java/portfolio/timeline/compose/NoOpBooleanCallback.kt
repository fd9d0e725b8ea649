/*
 * Public singleton Boolean listener whose invoke discards its argument; unlike the internal
 * default, other modules can use it.
 */
package portfolio.timeline.compose

object NoOpBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
