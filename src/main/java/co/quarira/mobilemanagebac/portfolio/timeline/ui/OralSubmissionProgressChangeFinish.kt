/*
 * When a progress drag on an oral submission ends, this seeks the playing helper to that track. It
 * does not discard the recording, and a missing submission or track skips the seek.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class OralSubmissionProgressChangeFinish(
    private val viewModel: PortfolioTimelineViewModel
) : (PortfolioResource) -> Unit {

    override fun invoke(item: PortfolioResource) {
        item.loggable.oralSubmission?.audioDescriptionPlayingData?.let {
            viewModel.audioPlayingHelper.seek(it)
        }
    }
}
