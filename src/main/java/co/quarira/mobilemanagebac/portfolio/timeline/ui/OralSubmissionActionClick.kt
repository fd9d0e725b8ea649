/*
 * Handles a click on a resource's oral submission. It discards any recording, then selects the
 * submission's audio track; nothing plays when the submission or its playing data is null.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class OralSubmissionActionClick(
    private val viewModel: PortfolioTimelineViewModel
) : (PortfolioResource) -> Unit {

    override fun invoke(item: PortfolioResource) {
        viewModel.audioRecordingHelper.discardRecording()
        item.loggable.oralSubmission?.audioDescriptionPlayingData?.let {
            viewModel.audioPlayingHelper.selectTrack(it)
        }
    }
}
