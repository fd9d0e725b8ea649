/*
 * Finishes an audio recording for sending: it marks the recording as recorded, starts
 * prepareToSend on the helper's applicationScope, and resets the helper's state to Idle.
 */
package co.quarira.mobilemanagebac.portfolio.timeline.ui

import audio.recording.compose.prepareToSend
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.portfolio.timeline.viewModel.PortfolioTimelineViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AudioRecordingSendHandler(
    private val receiver: PortfolioTimelineViewModel
) : () -> Unit {

    override fun invoke() {
        with(receiver.audioRecordingHelper) {
            markRecorded()
            // launch returns at once, so the state below becomes Idle before prepareToSend has
            // necessarily finished.
            applicationScope.launch {
                prepareToSend()
            }
            _state.update { AudioRecordingState.Idle }
        }
    }
}
