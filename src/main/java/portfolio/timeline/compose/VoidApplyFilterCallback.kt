package portfolio.timeline.compose

/**
 * Parameterless no-op, used as onDismiss in defaultFilterDialogCallbacks.
 */
internal object VoidApplyFilterCallback : Function0<Unit> {
    override fun invoke() = Unit
}
