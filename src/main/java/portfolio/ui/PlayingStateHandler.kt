package portfolio.ui

import app.callbacks.m_2

/**
 * Forwards both arguments to the action only when it is present.
 */
class PlayingStateHandler(
    val playerAction: ((Boolean, m_2) -> Unit)?
) : (Boolean, m_2) -> Unit {
    override fun invoke(p1: Boolean, p2: m_2) {
        playerAction?.invoke(p1, p2)
    }
}
