package portfolio.timeline.compose

/**
 * Accepts a Boolean and a second value, and ignores both. It is used as a default.
 */
internal object BooleanFilterCallback : Function2<Boolean, x5.m_2, Unit> {
    override fun invoke(p1: Boolean, p2: x5.m_2) = Unit
}
