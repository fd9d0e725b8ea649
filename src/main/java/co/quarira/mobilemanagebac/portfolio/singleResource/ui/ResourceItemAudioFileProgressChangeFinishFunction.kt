package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

/**
 * Ends scrubbing for the asset at index; out-of-range indexes and assets without audio are ignored.
 */
class ResourceItemAudioFileProgressChangeFinishFunction(
    private val viewModel: SinglePortfolioResourceViewModel,
) : (PortfolioResource, Int) -> Unit {

    override fun invoke(resource: PortfolioResource, index: Int) {
        resource.loggable.assets?.getOrNull(index)?.audioEntity?.let { viewModel.audioPlayingHelper.seek(it) }
    }
}
