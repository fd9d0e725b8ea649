/*
 * Bundles two callbacks into one: it runs the first, then the second if it is not null.
 */
package app.deadline.compose

class ChainedAction(
    private val firstAction: () -> Unit,
    private val secondAction: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        firstAction()
        secondAction?.invoke()
    }
}
