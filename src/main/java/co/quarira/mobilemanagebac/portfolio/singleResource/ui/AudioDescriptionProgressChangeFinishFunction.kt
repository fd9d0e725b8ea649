/*
 * When scrubbing of a resource's audio description ends, seeks the audio player to that
 * description's track; a resource with no oral submission or description does nothing.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

class AudioDescriptionProgressChangeFinishFunction(
    private val viewModel: SinglePortfolioResourceViewModel,
) : (PortfolioResource) -> Unit {

    override fun invoke(resource: PortfolioResource) {
        resource.loggable.oralSubmission?.audioDescriptionPlayingData?.let { viewModel.audioPlayingHelper.seek(it) }
    }
}
