/*
 * No-op handler taking a Boolean; the default onEnableDateFilter handler.
 */
package portfolio.timeline.compose

internal object BooleanCallback : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) = Unit
}
