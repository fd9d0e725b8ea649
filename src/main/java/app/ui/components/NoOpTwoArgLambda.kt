/*
 * A callback taking a date-time and a SessionBoundary that does nothing when invoked.
 */
package app.ui.components

import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

object NoOpTwoArgLambda : (LocalDateTime, SessionBoundary) -> Unit {
    // Ignores both arguments
    override fun invoke(p1: LocalDateTime, p2: SessionBoundary) {
    }
}
