/*
 * Handles a click on a resource's audio description. It discards any recording in progress, then
 * selects the description's track for playback; nothing is selected when the resource has no
 * description data.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class AudioDescriptionActionClick(
    private val viewModel: PortfolioTimelineViewModel
) : (PortfolioResource) -> Unit {

    override fun invoke(item: PortfolioResource) {
        viewModel.audioRecordingHelper.discardRecording()
        item.loggable.audioDescriptionPlayingData?.let {
            viewModel.audioPlayingHelper.selectTrack(it)
        }
    }
}
