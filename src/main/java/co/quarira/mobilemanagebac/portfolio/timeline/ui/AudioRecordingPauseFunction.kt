/*
 * Pauses playback through the view model's recording helper when invoked, and holds no state of
 * its own.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class AudioRecordingPauseFunction(private val viewModel: PortfolioTimelineViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.audioRecordingHelper.pausePlayback()
    }
}
