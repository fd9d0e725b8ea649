/*
 * Posts an Idle event and loads the recorded amplitudes, without stopping the recorder or
 * preparing a send as the finish-and-send handler does.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import app.route.Idle
import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class AudioRecordingFinishHandler(private val receiver: ChatViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.sendEvent(event = Idle)
        receiver.audioRecordingHelper.loadRecordedAmplitudes()
    }
}
