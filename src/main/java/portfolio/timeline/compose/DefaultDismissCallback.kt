/*
 * Stateless singleton whose invoke returns Unit and has no other effect.
 */
package portfolio.timeline.compose

/**
 * Parameterless default action that does nothing when invoked.
 */
internal object DefaultDismissCallback : () -> Unit {
    override fun invoke() = Unit
}
