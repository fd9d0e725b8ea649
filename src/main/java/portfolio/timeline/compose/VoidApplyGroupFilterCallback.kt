package portfolio.timeline.compose

/**
 * Parameterless action returning Unit; default onClear for the filter dialog.
 */
internal object VoidApplyGroupFilterCallback : Function0<Unit> {
    override fun invoke() = Unit
}
