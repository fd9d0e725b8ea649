/*
 * Internal singleton Boolean listener that ignores every value it receives.
 */
package portfolio.timeline.compose

internal object DefaultBooleanCallback : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) = Unit
}
