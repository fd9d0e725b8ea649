/*
 * Runs when a progress drag on the audio description ends and asks the playing helper to seek that
 * track. Unlike the change handler, it leaves any recording alone.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class AudioDescriptionProgressChangeFinish(
    private val viewModel: PortfolioTimelineViewModel
) : (PortfolioResource) -> Unit {

    override fun invoke(item: PortfolioResource) {
        item.loggable.audioDescriptionPlayingData?.let {
            viewModel.audioPlayingHelper.seek(it)
        }
    }
}
