package portfolio.timeline.compose

/**
 * Ignores a Boolean and an ExoPlayer; default for onResourceItemPlayPauseChangePlayer.
 */
internal object BooleanFilterCallback : Function2<Boolean, androidx.media3.exoplayer.ExoPlayer, Unit> {
    override fun invoke(p1: Boolean, p2: androidx.media3.exoplayer.ExoPlayer) = Unit
}
