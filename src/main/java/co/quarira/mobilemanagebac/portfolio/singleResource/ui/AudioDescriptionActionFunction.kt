package co.quarira.mobilemanagebac.portfolio.singleResource.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.singleResource.viewModel.SinglePortfolioResourceViewModel

/**
 * Click handler for the oral submission attached to a resource; it does nothing when the resource
 * has no oral submission.
 */
class AudioDescriptionActionFunction(
    private val viewModel: SinglePortfolioResourceViewModel,
) : (PortfolioResource) -> Unit {

    override fun invoke(resource: PortfolioResource) {
        // The recorder is reset before playback is handed to the audio player, even when
        // there is nothing to play.
        viewModel.audioRecordingHelper.discardRecording()
        resource.loggable.oralSubmission?.audioDescriptionPlayingData?.let { viewModel.audioPlayingHelper.selectTrack(it) }
    }
}
