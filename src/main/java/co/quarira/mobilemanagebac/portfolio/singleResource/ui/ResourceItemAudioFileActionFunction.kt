package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

/**
 * Acts on the asset at index; an index out of range or an asset without audio is ignored.
 */
class ResourceItemAudioFileActionFunction(
    private val viewModel: SinglePortfolioResourceViewModel,
) : (PortfolioResource, Int) -> Unit {

    override fun invoke(resource: PortfolioResource, index: Int) {
        viewModel.audioRecordingHelper.discardRecording()
        // Passing 5 with three assets gives getOrNull null, so nothing happens.
        resource.loggable.assets?.getOrNull(index)?.audioEntity?.let { viewModel.audioPlayingHelper.selectTrack(it) }
    }
}
