/*
 * Moves recording playback to a chosen progress value.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class AudioRecordingPlayProgressFunction(private val viewModel: PortfolioTimelineViewModel) : (Float) -> Unit {
    override fun invoke(progress: Float): Unit = with(viewModel.audioRecordingHelper) {
        // The running playback job and the player are both stopped before playAt, so playback
        // restarts from the new position.
        cancelPlaybackJob()
        playerManager.stop()
        playAt(progress)
    }
}
