package portfolio.timeline.compose

/**
 * Zero-argument action that does nothing; fills the default onFilterClick slot.
 */
internal object VoidAddResourceCallback : Function0<Unit> {
    override fun invoke() = Unit
}
