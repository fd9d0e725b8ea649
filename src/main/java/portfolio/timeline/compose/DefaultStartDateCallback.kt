/*
 * Internal singleton start-date listener that drops the nullable date and the session boundary
 * without acting.
 */
package portfolio.timeline.compose

import org.threeten.bp.LocalDateTime
import zoom.SessionBoundary

internal object DefaultStartDateCallback : (LocalDateTime?, SessionBoundary) -> Unit {
    override fun invoke(localDateTime: LocalDateTime?, sessionBoundary: SessionBoundary) = Unit
}
