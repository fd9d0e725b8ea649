/*
 * Sends a new progress percentage for one audio asset of a resource to the view model's playing
 * helper, after first discarding any recording.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class ResourceAudioProgressChangeFunction(private val viewModel: PortfolioTimelineViewModel) :
    (PortfolioResource, Int, Float) -> Unit {
    override fun invoke(resource: PortfolioResource, audioIndex: Int, percent: Float) {
        // The recording is discarded on every call, even when the lookup below finds no audio
        // entity.
        viewModel.audioRecordingHelper.discardRecording()
        // getOrNull and the safe calls turn a missing asset list, an out-of-range index or an
        // absent audio entity into a no-op.
        resource.loggable.assets?.getOrNull(audioIndex)?.audioEntity?.let {
            viewModel.audioPlayingHelper.updateProgress(it, percent)
        }
    }
}
