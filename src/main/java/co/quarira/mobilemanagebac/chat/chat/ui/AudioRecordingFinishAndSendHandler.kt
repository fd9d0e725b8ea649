/*
 * Ends an audio recording and queues it for sending: it posts an Idle event, stops the recorder,
 * marks the clip recorded, then starts send preparation and resets the helper's state to Idle.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import app.route.Idle
import audio.recording.compose.prepareToSend
import co.quarira.mobilemanagebac.audio.recording.AudioRecordingState
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class AudioRecordingFinishAndSendHandler(private val receiver: ChatViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.sendEvent(event = Idle)
        with(receiver.audioRecordingHelper) {
            stopRecorder()
            markRecorded()
            // The launch returns at once, so the state update below does not wait for
            // prepareToSend to finish.
            applicationScope.launch { prepareToSend() }
            _state.update { AudioRecordingState.Idle }
        }
    }
}
