package portfolio.timeline.compose

/**
 * Accepts a nullable Int, null included, and does nothing; default onListScroll.
 */
internal object IntegerCallback : Function1<Int?, Unit> {
    override fun invoke(p1: Int?) = Unit
}
