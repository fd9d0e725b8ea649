package portfolio.timeline.compose

import portfolio.VideoResultEntity

/**
 * Ignores a VideoResultEntity and an ExoPlayer; the default onResourceItemFullScreenVideoPlayer
 * handler.
 */
internal object ResourcePairCallback : Function2<VideoResultEntity, androidx.media3.exoplayer.ExoPlayer, Unit> {
    override fun invoke(p1: VideoResultEntity, p2: androidx.media3.exoplayer.ExoPlayer) = Unit
}
