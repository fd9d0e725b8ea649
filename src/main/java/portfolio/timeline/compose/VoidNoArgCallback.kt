package portfolio.timeline.compose

/**
 * Empty zero-argument action; the default onStarClick in defaultCallbacks.
 */
internal object VoidNoArgCallback : Function0<Unit> {
    override fun invoke() = Unit
}
