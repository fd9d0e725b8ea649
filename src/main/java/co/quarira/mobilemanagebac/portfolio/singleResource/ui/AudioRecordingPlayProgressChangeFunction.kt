/*
 * Restarts recording playback at a new progress when the user scrubs.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

class AudioRecordingPlayProgressChangeFunction(
    private val viewModel: SinglePortfolioResourceViewModel,
) : (Float) -> Unit {

    override fun invoke(progress: Float) {
        with(viewModel.audioRecordingHelper) {
            // The running playback job is cancelled and the player stopped before playAt, so
            // playback starts again from the new position.
            cancelPlaybackJob()
            playerManager.stop()
            playAt(progress)
        }
    }
}
