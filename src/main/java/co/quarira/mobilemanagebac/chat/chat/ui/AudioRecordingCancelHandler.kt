/*
 * Cancels audio recording by having the view model's recording helper stop and reset.
 */
package co.quarira.mobilemanagebac.chat.chat.ui

import co.quarira.mobilemanagebac.chat.chat.viewModel.ChatViewModel

class AudioRecordingCancelHandler(private val receiver: ChatViewModel) : Function0<Unit> {
    override fun invoke() {
        receiver.audioRecordingHelper.stopAndReset()
    }
}
