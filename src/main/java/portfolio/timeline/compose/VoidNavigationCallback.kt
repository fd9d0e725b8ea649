package portfolio.timeline.compose

/**
 * Invoking it has no effect; default onSwipeRefresh in defaultCallbacks.
 */
internal object VoidNavigationCallback : Function0<Unit> {
    override fun invoke() = Unit
}
