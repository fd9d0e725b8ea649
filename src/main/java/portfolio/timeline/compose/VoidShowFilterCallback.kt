package portfolio.timeline.compose

/**
 * Zero-argument no-op; assigned as the default onAddResource handler.
 */
internal object VoidShowFilterCallback : Function0<Unit> {
    override fun invoke() = Unit
}
