package portfolio.timeline.compose

/**
 * Does nothing when invoked; the default onApply for the filter dialog.
 */
internal object VoidDismissDialogCallback : Function0<Unit> {
    override fun invoke() = Unit
}
