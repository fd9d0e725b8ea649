/*
 * Stop button on the recorder; it only asks the recording helper to load the recorded amplitudes.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class AudioRecordingStopClick(
    private val viewModel: PortfolioTimelineViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.audioRecordingHelper.loadRecordedAmplitudes()
    }
}
