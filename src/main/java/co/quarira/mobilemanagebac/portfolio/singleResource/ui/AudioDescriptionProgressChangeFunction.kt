/*
 * Updates the audio description's progress while the user scrubs.
 */
package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

class AudioDescriptionProgressChangeFunction(
    private val viewModel: SinglePortfolioResourceViewModel,
) : (PortfolioResource, Float) -> Unit {

    override fun invoke(resource: PortfolioResource, progress: Float) {
        // The recording is discarded before any progress update, even when there is no description
        // data and the null-safe chain below skips the player.
        viewModel.audioRecordingHelper.discardRecording()
        resource.loggable.oralSubmission?.audioDescriptionPlayingData?.let { viewModel.audioPlayingHelper.updateProgress(it, progress) }
    }
}
