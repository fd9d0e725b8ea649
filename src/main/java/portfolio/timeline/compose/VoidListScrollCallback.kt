package portfolio.timeline.compose

/**
 * No-argument no-op; default onNavigationButtonClick in defaultCallbacks.
 */
internal object VoidListScrollCallback : Function0<Unit> {
    override fun invoke() = Unit
}
