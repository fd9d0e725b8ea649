package portfolio.timeline.compose

/**
 * Parameterless default action that does nothing when invoked.
 */
internal object NoOpAction2 : () -> Unit {
    override fun invoke() = Unit
}
