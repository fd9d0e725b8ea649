/*
 * On pull-to-refresh, it calls the view model's initialize, then discards any audio recording in
 * progress and stops audio playback.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

class SwipeRefreshHandler(
    private val receiver: PortfolioTimelineViewModel
) : () -> Unit {

    override fun invoke() {
        receiver.initialize()
        receiver.audioRecordingHelper.discardRecording()
        receiver.audioPlayingHelper.stop()
    }
}
