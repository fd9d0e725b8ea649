package app.ui.components

import org.threeten.bp.LocalDateTime as DateTimeValue
import zoom.SessionBoundary

/**
 * Stateless placeholder for a callback taking a date-time value and a session boundary; calling it
 * has no effect.
 */
object NoOpTwoArgLambda : (DateTimeValue, SessionBoundary) -> Unit {
    // Ignores both arguments
    override fun invoke(p1: DateTimeValue, p2: SessionBoundary) {
    }
}
