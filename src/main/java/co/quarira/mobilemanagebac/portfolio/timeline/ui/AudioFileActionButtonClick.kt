/*
 * Starts playback of one audio asset on a resource after discarding any recording.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class AudioFileActionButtonClick(
    private val viewModel: PortfolioTimelineViewModel
) : (PortfolioResource, Int) -> Unit {

    override fun invoke(item: PortfolioResource, index: Int) {
        viewModel.audioRecordingHelper.discardRecording()
        // getOrNull turns a bad index into a no-op, as do a null asset list and an asset without
        // audio; for example, index 3 on a two-asset list selects nothing.
        item.loggable.assets?.getOrNull(index)?.audioEntity?.let {
            viewModel.audioPlayingHelper.selectTrack(it)
        }
    }
}
