/*
 * Internal singleton end-date listener that ignores both the date, which may be null, and the
 * session boundary.
 */
package portfolio.timeline.compose

import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

internal object DefaultEndDateCallback : (LocalDateTime?, SessionBoundary) -> Unit {
    override fun invoke(localDateTime: LocalDateTime?, sessionBoundary: SessionBoundary) = Unit
}
