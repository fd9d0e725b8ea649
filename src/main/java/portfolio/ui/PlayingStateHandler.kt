package portfolio.ui

import androidx.media3.exoplayer.ExoPlayer

/**
 * Forwards both arguments to the action only when it is present.
 */
class PlayingStateHandler(
    val playerAction: ((Boolean, ExoPlayer) -> Unit)?
) : (Boolean, ExoPlayer) -> Unit {
    override fun invoke(p1: Boolean, p2: ExoPlayer) {
        playerAction?.invoke(p1, p2)
    }
}
