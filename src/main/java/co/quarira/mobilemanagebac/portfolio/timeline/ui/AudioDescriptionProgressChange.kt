/*
 * Handles a progress change on a resource's audio description player. It discards any recording,
 * then passes the new progress to the playing helper with the description's track data.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class AudioDescriptionProgressChange(
    private val viewModel: PortfolioTimelineViewModel
) : (PortfolioResource, Float) -> Unit {

    override fun invoke(item: PortfolioResource, progress: Float) {
        viewModel.audioRecordingHelper.discardRecording()
        // The progress value is dropped when the resource has no description data.
        item.loggable.audioDescriptionPlayingData?.let {
            viewModel.audioPlayingHelper.updateProgress(it, progress)
        }
    }
}
