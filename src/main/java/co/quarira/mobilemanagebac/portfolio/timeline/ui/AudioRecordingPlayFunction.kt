/*
 * When invoked, calls resetPlayback on the view model's recording helper; no other state is read
 * or changed here.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class AudioRecordingPlayFunction(private val viewModel: PortfolioTimelineViewModel) : () -> Unit {
    override fun invoke() {
        viewModel.audioRecordingHelper.resetPlayback()
    }
}
