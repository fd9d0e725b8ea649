/*
 * A shared callback taking a date-time and an optional SessionBoundary that does nothing with
 * either argument.
 */
package app.ui.components

import zoom.SessionBoundary

object IgnoreArgsLambda : Function2<org.threeten.bp.LocalDateTime, SessionBoundary?, Unit> {
    override fun invoke(p1: org.threeten.bp.LocalDateTime, p2: SessionBoundary?) {
        return Unit
    }
}
