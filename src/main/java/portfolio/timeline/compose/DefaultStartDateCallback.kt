package portfolio.timeline.compose

import x40.g_2
import zoom.SessionBoundary

/**
 * Default start-date handler; the date and boundary are ignored.
 */
internal object DefaultStartDateCallback : (g_2, SessionBoundary) -> Unit {
    override fun invoke(localDateTime: g_2, sessionBoundary: SessionBoundary) = Unit
}
