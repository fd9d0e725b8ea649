/*
 * Tracks which inline video player is current and pauses the previous one when another reports
 * playing.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import androidx.media3.exoplayer.ExoPlayer

internal class PlayPauseChangeHandler(private val fragment: SinglePortfolioResourceFragment) : (Boolean, ExoPlayer) -> Unit {
    override fun invoke(isPlaying: Boolean, player: ExoPlayer) {
        // The pause must come before the reassignment below, which drops the old reference.
        when {
            fragment.videoPlayer == player -> Unit
            isPlaying -> fragment.videoPlayer?.pause()
        }
        fragment.videoPlayer = player
    }
}
