/*
 * Receives a finished recording and, when a second resource is set, launches a coroutine that
 * attaches the recording as that resource's audio description.
 */
package portfolio.timeline.async

import co.quarira.mobilemanagebac.audio.recording.AudioRecordingReadyToSend
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import kotlinx.coroutines.launch

/**
 * Handle the recording data ready to push
 */
internal inline suspend fun PortfolioTimelineViewModel.AudioRecordingReadyHandler(
    recording: AudioRecordingReadyToSend
) {
    // Without a second resource the recording is ignored.
    val itemToUpdate = secondResource ?: return
    scope.launch {
        addAudioDescriptionToResource(this@AudioRecordingReadyHandler, itemToUpdate, recording)
    }
}
