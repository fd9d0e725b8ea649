/*
 * Delete button on the recorder; it only discards the current recording through the view model's
 * helper.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class AudioRecordingDeleteClick(
    private val viewModel: PortfolioTimelineViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.audioRecordingHelper.discardRecording()
    }
}
