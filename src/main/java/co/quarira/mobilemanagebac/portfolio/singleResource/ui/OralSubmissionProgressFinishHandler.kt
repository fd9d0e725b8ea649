/*
 * Playback finish callback that passes the resource's audio description playing data to
 * audioPlayingHelper.seek.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

class OralSubmissionProgressFinishHandler(
    private val model: SinglePortfolioResourceViewModel
) : (PortfolioResource) -> Unit {
    override fun invoke(resource: PortfolioResource) {
        // Unlike the other oral handlers it reads loggable and skips tracking; null data means no
        // seek.
        resource.loggable.oralSubmission?.audioDescriptionPlayingData?.let { oralSubmissionItem ->
            model.audioPlayingHelper.seek(oralSubmissionItem)
        }
    }
}
