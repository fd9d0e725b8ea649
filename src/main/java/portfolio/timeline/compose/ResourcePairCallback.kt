package portfolio.timeline.compose

import portfolio.VideoResultEntity

/**
 * Accepts a video result and a second value, and ignores both. It is used as a default.
 */
internal object ResourcePairCallback : Function2<VideoResultEntity, x5.m_2, Unit> {
    override fun invoke(p1: VideoResultEntity, p2: x5.m_2) = Unit
}
