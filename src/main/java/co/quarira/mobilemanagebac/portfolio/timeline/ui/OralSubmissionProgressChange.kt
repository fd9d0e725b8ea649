/*
 * Passes progress changes on an oral submission's player to the playing helper after discarding
 * any recording.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import co.quarira.mobilemanagebac.portfolio.data.model.PortfolioResource
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel

internal class OralSubmissionProgressChange(
    private val viewModel: PortfolioTimelineViewModel
) : (PortfolioResource, Float) -> Unit {

    override fun invoke(item: PortfolioResource, progress: Float) {
        viewModel.audioRecordingHelper.discardRecording()
        // The submission and its playing data must both be non-null, or the progress value is
        // dropped.
        item.loggable.oralSubmission?.audioDescriptionPlayingData?.let {
            viewModel.audioPlayingHelper.updateProgress(it, progress)
        }
    }
}
