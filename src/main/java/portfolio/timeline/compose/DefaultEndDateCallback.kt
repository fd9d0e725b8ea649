package portfolio.timeline.compose

import x40.g_2
import zoom.SessionBoundary

/**
 * Default end-date handler; the date and boundary are ignored.
 */
internal object DefaultEndDateCallback : (g_2, SessionBoundary) -> Unit {
    override fun invoke(localDateTime: g_2, sessionBoundary: SessionBoundary) = Unit
}
