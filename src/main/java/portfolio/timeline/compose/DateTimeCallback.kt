package portfolio.timeline.compose

import zoom.SessionBoundary

/**
 * Default for picking the start date. Both arguments are ignored, and the boundary may be null.
 */
internal object DateTimeCallback : Function2<x40.g_2, SessionBoundary?, Unit> {
    override fun invoke(p1: x40.g_2, p2: SessionBoundary?) = Unit
}
