/*
 * Closes the recorder: it stops and resets the recording helper, then reports a null recording
 * state to the view model.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class AudioRecordingCloseClick(
    private val viewModel: PortfolioTimelineViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.audioRecordingHelper.stopAndReset()
        viewModel.onRecordingStateChanged(null)
    }
}
