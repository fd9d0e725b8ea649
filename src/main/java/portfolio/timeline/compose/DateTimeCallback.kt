package portfolio.timeline.compose

import zoom.SessionBoundary

/**
 * Default for picking the start date. Both arguments are ignored, and the date may be null.
 */
internal object DateTimeCallback : Function2<org.threeten.bp.LocalDateTime?, SessionBoundary, Unit> {
    override fun invoke(p1: org.threeten.bp.LocalDateTime?, p2: SessionBoundary) = Unit
}
