/*
 * Pauses playback of the recorded clip through the view model's audio recording helper.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class AudioRecordingPauseHandler(private val receiver: ChatViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.audioRecordingHelper.pausePlayback()
    }
}
