/*
 * Opens a video in the full-screen player and hands over the inline player's current position and
 * whether it is playing, so playback can carry on from there.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.util.fullScreenVideoPlayer.FullScreenVideoPlayerActivityContract
import androidx.media3.exoplayer.ExoPlayer
import portfoliomodel.VideoResultEntity

internal class FullScreenVideoPlayerHandler(private val fragment: SinglePortfolioResourceFragment) : (VideoResultEntity, ExoPlayer) -> Unit {
    override fun invoke(videoResultEntity: VideoResultEntity, player: ExoPlayer) {
        val inputData = FullScreenVideoPlayerActivityContract.InputData(
            position = player.currentPosition,
            videoUrl = videoResultEntity.video.toString(),
            shouldPlay = player.isPlaying
        )
        // Shares this player through the fragment field that PlayPauseChangeHandler also reads and
        // replaces.
        fragment.videoPlayer = player
        fragment.fullScreenVideoLauncher.launch(inputData)
    }
}
