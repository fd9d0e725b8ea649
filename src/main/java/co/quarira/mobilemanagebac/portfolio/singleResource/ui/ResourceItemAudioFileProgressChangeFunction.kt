/*
 * Passes scrubbing of an asset's audio file on to the audio player.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

/**
 * Scrubs the asset at index; out-of-range indexes and assets without audio are ignored.
 */
class ResourceItemAudioFileProgressChangeFunction(
    private val viewModel: SinglePortfolioResourceViewModel,
) : (PortfolioResource, Int, Float) -> Unit {

    override fun invoke(resource: PortfolioResource, index: Int, progress: Float) {
        // The recording is discarded first, even when index is out of range or the asset has no
        // audioEntity, since only the chain below is null-safe.
        viewModel.audioRecordingHelper.discardRecording()
        resource.loggable.assets?.getOrNull(index)?.audioEntity?.let { viewModel.audioPlayingHelper.updateProgress(it, progress) }
    }
}
