/*
 * Forwards the playing flag and player to the optional action; a null action makes invoking do
 * nothing.
 */
package portfolio.ui

import androidx.media3.exoplayer.ExoPlayer

class PlayingStateHandler(
    val playerAction: ((Boolean, ExoPlayer) -> Unit)?
) : (Boolean, ExoPlayer) -> Unit {
    override fun invoke(isPlaying: Boolean, player: ExoPlayer) {
        playerAction?.invoke(isPlaying, player)
    }
}
