/*
 * Wraps a no-argument action as a Boolean callback that ignores its value.
 */
package portfolio.timeline.compose

private class BooleanActionInvoker(
    private val action: () -> Unit
) : (Boolean) -> Unit {
    override fun invoke(@Suppress("UNUSED_PARAMETER") value: Boolean) {
        action()
    }
}
