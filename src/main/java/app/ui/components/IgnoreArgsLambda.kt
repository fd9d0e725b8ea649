package app.ui.components

import zoom.SessionBoundary

/**
 * A two-argument callback that ignores both arguments and does nothing, for callers that need a
 * no-op.
 */
object IgnoreArgsLambda : Function2<x40.g_2, SessionBoundary?, Unit> {
    override fun invoke(p1: x40.g_2, p2: SessionBoundary?) {
        return Unit
    }
}
